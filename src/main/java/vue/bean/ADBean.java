/*
 * Holds one paged response: status and error fields, paging counts and a list of DataBean ad
 * entries. Every member is a plain getter or setter with no validation, so unset object fields
 * stay null and unset int fields stay 0. Paging values (page, totalPages, totalRecords) are
 * strings, so readers must parse them and handle text that is not a number.
 */
package vue.bean;

import java.util.List;

public class ADBean {

    private String currentTime;
    private String errorCode;
    private String info;
    private String page;
    private String result;
    private String stackInfo;
    /**
     * The only int in the envelope; a new instance reports 0 before setStatus runs, so a 0 here
     * cannot be told apart from a status never set.
     */
    private int status;
    /**
     * Kept as text like page and totalRecords; a value such as "3" must go through
     * Integer.parseInt before arithmetic, which throws NumberFormatException on empty or
     * non-numeric text.
     */
    private String totalPages;
    private String totalRecords;
    /**
     * Null until setData is called, so a missing list and an empty list are two different states a
     * caller must both handle.
     */
    private List<DataBean> data;

    public String getCurrentTime() {
        return currentTime;
    }

    public void setCurrentTime(String currentTime) {
        this.currentTime = currentTime;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getStackInfo() {
        return stackInfo;
    }

    public void setStackInfo(String stackInfo) {
        this.stackInfo = stackInfo;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getTotalPages() {
        return totalPages;
    }

    public void setTotalPages(String totalPages) {
        this.totalPages = totalPages;
    }

    public String getTotalRecords() {
        return totalRecords;
    }

    public void setTotalRecords(String totalRecords) {
        this.totalRecords = totalRecords;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller that adds or removes entries changes
     * this bean's contents.
     */
    public List<DataBean> getData() {
        return data;
    }

    /**
     * Keeps the caller's reference; later changes to that list show through here, and passing null
     * clears the entries.
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One ad entry; being static it can be created without an ADBean instance, and like the outer
     * class it only stores values set on it.
     */
    public static class DataBean {

        /**
         * Int-typed like isnativetop, showTime, state and topNavigationType; each reads 0 when
         * never set.
         */
        private int adType;
        private String createTime;
        private String creatorId;
        private String creatorName;
        /**
         * Both expiry bounds are stored as text; nothing here parses or compares them, so any
         * check that a time lies between start and end is left to the reader.
         */
        private String expireEndTime;
        private String expireStartTime;
        private String imageUrl;
        /**
         * A string flag, unlike the int isnativetop just below, so a test on it compares text
         * rather than a number.
         */
        private String isSkip;
        private int isnativetop;
        private String linkUrl;
        private String modiferName;
        private String modifierId;
        private String modifyTime;
        private String name;
        private String ouCode;
        /**
         * showPage and showPageName are stored separately; setting one never updates the other.
         */
        private String showPage;
        private String showPageName;
        /**
         * Int with no unit fixed by this class; the value comes back exactly as set.
         */
        private int showTime;
        private int state;
        private int topNavigationType;
        private String usedArea;
        private String usedAreaName;

        public int getAdType() {
            return adType;
        }

        public void setAdType(int adType) {
            this.adType = adType;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getCreatorId() {
            return creatorId;
        }

        public void setCreatorId(String creatorId) {
            this.creatorId = creatorId;
        }

        public String getCreatorName() {
            return creatorName;
        }

        public void setCreatorName(String creatorName) {
            this.creatorName = creatorName;
        }

        public String getExpireEndTime() {
            return expireEndTime;
        }

        public void setExpireEndTime(String expireEndTime) {
            this.expireEndTime = expireEndTime;
        }

        public String getExpireStartTime() {
            return expireStartTime;
        }

        public void setExpireStartTime(String expireStartTime) {
            this.expireStartTime = expireStartTime;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public String getIsSkip() {
            return isSkip;
        }

        public void setIsSkip(String isSkip) {
            this.isSkip = isSkip;
        }

        public int getIsnativetop() {
            return isnativetop;
        }

        public void setIsnativetop(int isnativetop) {
            this.isnativetop = isnativetop;
        }

        public String getLinkUrl() {
            return linkUrl;
        }

        public void setLinkUrl(String linkUrl) {
            this.linkUrl = linkUrl;
        }

        public String getModiferName() {
            return modiferName;
        }

        public void setModiferName(String modiferName) {
            this.modiferName = modiferName;
        }

        public String getModifierId() {
            return modifierId;
        }

        public void setModifierId(String modifierId) {
            this.modifierId = modifierId;
        }

        public String getModifyTime() {
            return modifyTime;
        }

        public void setModifyTime(String modifyTime) {
            this.modifyTime = modifyTime;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getOuCode() {
            return ouCode;
        }

        public void setOuCode(String ouCode) {
            this.ouCode = ouCode;
        }

        public String getShowPage() {
            return showPage;
        }

        public void setShowPage(String showPage) {
            this.showPage = showPage;
        }

        public String getShowPageName() {
            return showPageName;
        }

        public void setShowPageName(String showPageName) {
            this.showPageName = showPageName;
        }

        public int getShowTime() {
            return showTime;
        }

        public void setShowTime(int showTime) {
            this.showTime = showTime;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public int getTopNavigationType() {
            return topNavigationType;
        }

        public void setTopNavigationType(int topNavigationType) {
            this.topNavigationType = topNavigationType;
        }

        public String getUsedArea() {
            return usedArea;
        }

        public void setUsedArea(String usedArea) {
            this.usedArea = usedArea;
        }

        public String getUsedAreaName() {
            return usedAreaName;
        }

        public void setUsedAreaName(String usedAreaName) {
            this.usedAreaName = usedAreaName;
        }
    }
}
