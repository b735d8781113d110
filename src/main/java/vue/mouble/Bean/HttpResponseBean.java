/*
 * Holds the common envelope of a server reply (status, error code, message, paging counts) and a
 * payload whose type T each concrete subclass fixes by extending the class with a type argument.
 * getTClass reads that type argument back by reflection, so code that needs the payload class at
 * run time can get it from an instance. Besides the envelope, each instance carries an xUtils
 * ResponseInfo and an Apache DefaultHttpClient in public fields. DataBean is a nested record of
 * display settings that a subclass can plug in as T.
 */
package vue.mouble.Bean;

import com.lidroid.xutils.http.ResponseInfo;

import java.lang.reflect.ParameterizedType;

import org.apache.http.impl.client.DefaultHttpClient;

/**
 * Abstract, so only subclasses are created. getTClass works only when the class directly below
 * this one names a concrete class for T, e.g. class X extends HttpResponseBean<DataBean>.
 */
public abstract class HttpResponseBean<T> {

    private String currentTime;
    /**
     * Payload slot whose static type is whatever the subclass bound to T; it stays null until
     * setData is called.
     */
    private T data;
    private String errorCode;
    private String info;
    private String page;
    private String result;
    private String stackInfo;
    /**
     * The only numeric envelope field: an unset status reads as 0, while the string fields read as
     * null.
     */
    private int status;
    /**
     * Paging counts are kept as text, so callers have to parse page, totalPages and totalRecords
     * before doing arithmetic on them.
     */
    private String totalPages;
    private String totalRecords;
    /**
     * Public and outside the getter/setter pairs, so it is read and written directly; nothing in
     * this class fills it.
     */
    public ResponseInfo<String> responseInfo;
    public DefaultHttpClient defaultHttpClient;

    public String getCurrentTime() {
        return this.currentTime;
    }

    public T getData() {
        return this.data;
    }

    public String getErrorCode() {
        return this.errorCode;
    }

    public String getInfo() {
        return this.info;
    }

    public String getPage() {
        return this.page;
    }

    public String getResult() {
        return this.result;
    }

    public String getStackInfo() {
        return this.stackInfo;
    }

    public int getStatus() {
        return this.status;
    }

    /** Resolves the type argument a concrete subclass passes for T. */
    public Class<T> getTClass() {
        // Asks the runtime class for its generic superclass and takes argument 0. Example: for
        // class AdResponse extends HttpResponseBean<DataBean>, the superclass is
        // HttpResponseBean<DataBean>, so the result is DataBean.class. If the class directly above
        // the runtime class is named without type arguments, the cast to ParameterizedType throws
        // ClassCastException. If the argument is itself generic, such as List<DataBean>, the cast
        // to Class throws instead.
        Class typeClass = (Class)((ParameterizedType)this.getClass().getGenericSuperclass())
                .getActualTypeArguments()[0];
        // The unchecked conversion from raw Class to Class<T> is not verified at run time, so a
        // mismatch only shows up where the result is used.
        return typeClass;
    }

    public String getTotalPages() {
        return this.totalPages;
    }

    public String getTotalRecords() {
        return this.totalRecords;
    }

    public void setCurrentTime(String currentTime) {
        this.currentTime = currentTime;
    }

    public void setData(T data) {
        this.data = data;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public void setStackInfo(String stackInfo) {
        this.stackInfo = stackInfo;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTotalPages(String totalPages) {
        this.totalPages = totalPages;
    }

    public void setTotalRecords(String totalRecords) {
        this.totalRecords = totalRecords;
    }

    /**
     * Static, so it holds no link to an outer HttpResponseBean instance. Every field is a plain
     * property with no validation.
     */
    public static class DataBean {
        /**
         * adType, isSkip, showTime and state are ints that read 0 when unset; all the time fields
         * are Strings, so dates go in and come out as text.
         */
        private int adType;
        private String createTime;
        private String creatorId;
        private String creatorName;
        private String expireEndTime;
        private String expireStartTime;
        private String imageUrl;
        private int isSkip;
        private String linkUrl;
        private String modiferName;
        private String modifierId;
        private String modifyTime;
        private String name;
        private String ouCode;
        private String showPage;
        private String showPageName;
        private int showTime;
        private int state;
        private String usedArea;
        private String usedAreaName;

        public int getAdType() {
            return this.adType;
        }

        public String getCreateTime() {
            return this.createTime;
        }

        public String getCreatorId() {
            return this.creatorId;
        }

        public String getCreatorName() {
            return this.creatorName;
        }

        public String getExpireEndTime() {
            return this.expireEndTime;
        }

        public String getExpireStartTime() {
            return this.expireStartTime;
        }

        public String getImageUrl() {
            return this.imageUrl;
        }

        public int getIsSkip() {
            return this.isSkip;
        }

        public String getLinkUrl() {
            return this.linkUrl;
        }

        public String getModiferName() {
            return this.modiferName;
        }

        public String getModifierId() {
            return this.modifierId;
        }

        public String getModifyTime() {
            return this.modifyTime;
        }

        public String getName() {
            return this.name;
        }

        public String getOuCode() {
            return this.ouCode;
        }

        public String getShowPage() {
            return this.showPage;
        }

        public String getShowPageName() {
            return this.showPageName;
        }

        public int getShowTime() {
            return this.showTime;
        }

        public int getState() {
            return this.state;
        }

        public String getUsedArea() {
            return this.usedArea;
        }

        public String getUsedAreaName() {
            return this.usedAreaName;
        }

        public void setAdType(int adType) {
            this.adType = adType;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setCreatorId(String creatorId) {
            this.creatorId = creatorId;
        }

        public void setCreatorName(String creatorName) {
            this.creatorName = creatorName;
        }

        public void setExpireEndTime(String expireEndTime) {
            this.expireEndTime = expireEndTime;
        }

        public void setExpireStartTime(String expireStartTime) {
            this.expireStartTime = expireStartTime;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setIsSkip(int isSkip) {
            this.isSkip = isSkip;
        }

        public void setLinkUrl(String linkUrl) {
            this.linkUrl = linkUrl;
        }

        public void setModiferName(String modiferName) {
            this.modiferName = modiferName;
        }

        public void setModifierId(String modifierId) {
            this.modifierId = modifierId;
        }

        public void setModifyTime(String modifyTime) {
            this.modifyTime = modifyTime;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setOuCode(String ouCode) {
            this.ouCode = ouCode;
        }

        public void setShowPage(String showPage) {
            this.showPage = showPage;
        }

        public void setShowPageName(String showPageName) {
            this.showPageName = showPageName;
        }

        public void setShowTime(int showTime) {
            this.showTime = showTime;
        }

        public void setState(int state) {
            this.state = state;
        }

        public void setUsedArea(String usedArea) {
            this.usedArea = usedArea;
        }

        public void setUsedAreaName(String usedAreaName) {
            this.usedAreaName = usedAreaName;
        }
    }
}
