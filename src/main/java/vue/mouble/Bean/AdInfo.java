/*
 * Holds one record of ad settings as plain mutable properties: int values for adType, showTime,
 * isSkip and state, and Strings for names, ids, times, image and link addresses, area, page and
 * ouCode. Values go in only through the setters and come back unchanged through the getters.
 * Nothing is validated, parsed or derived.
 */
package vue.mouble.Bean;

public class AdInfo {
    /**
     * The int fields default to 0 and every String field to null until a setter runs, so a freshly
     * built instance reports adType 0, showTime 0, isSkip 0 and state 0.
     */
    private int adType;
    private int showTime;
    private int isSkip;
    private String name;
    private String creatorId;
    /**
     * All times here are Strings stored verbatim. No format is enforced, and nothing in this class
     * compares expireStartTime with expireEndTime, so any ordering or expiry check must parse them
     * first.
     */
    private String createTime;
    private String modifierId;
    private String modifyTime;
    private String imageUrl;
    private String linkUrl;
    private String expireEndTime;
    private String expireStartTime;
    /**
     * Each id/name or code/name pair (creatorId and creatorName, modifierId and modiferName,
     * usedArea and usedAreaName, showPage and showPageName) is set independently. Nothing keeps
     * the two halves consistent.
     */
    private String creatorName;
    private String modiferName;
    private String usedArea;
    private String usedAreaName;
    private String showPage;
    private String showPageName;
    private String ouCode;
    private int state;

    public int getAdType() {
        return adType;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getCreatorId() {
        return creatorId;
    }

    public String getCreatorName() {
        return creatorName;
    }

    public String getExpireEndTime() {
        return expireEndTime;
    }

    public String getExpireStartTime() {
        return expireStartTime;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getIsSkip() {
        return isSkip;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    /**
     * The accessor pair getModiferName/setModiferName defines the bean property modiferName.
     * Renaming either method changes the property name that any property-based reader sees.
     */
    public String getModiferName() {
        return modiferName;
    }

    public String getModifierId() {
        return modifierId;
    }

    public String getModifyTime() {
        return modifyTime;
    }

    public String getName() {
        return name;
    }

    public String getOuCode() {
        return ouCode;
    }

    public String getShowPage() {
        return showPage;
    }

    public String getShowPageName() {
        return showPageName;
    }

    public int getShowTime() {
        return showTime;
    }

    public int getState() {
        return state;
    }

    public String getUsedArea() {
        return usedArea;
    }

    public String getUsedAreaName() {
        return usedAreaName;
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
