/*
 * Gathers in one Serializable object a type and code, single or multiple keys and values, and a
 * long list of optional strings, ints, arrays and nested beans. It has no behaviour beyond getters
 * and setters, so which fields matter depends entirely on the code that fills and reads it. A few
 * fields start with non-null defaults, and one field, payinfo, is reachable through two accessor
 * pairs.
 */
package vue.mouble.Bean;

import java.io.Serializable;

import vue.bean.PayContentBean2;

/**
 * Java serialization of an instance succeeds only while every non-null reference field holds a
 * serializable object. FaceInfoBean, as declared in this package, does not implement Serializable,
 * so info must be null for that to work. The other nested bean types need the same check.
 */
public class BridgeBean implements Serializable {

    /**
     * type and code have no default, so getType and getCode return null on a bean built without
     * them. Compare them null-safely, for example by calling equals on a constant.
     */
    private String type;
    private String code;
    private String count;
    private String value;
    /**
     * values and keys are arrays held by reference. The varargs setters store the very array
     * passed, so later changes to that array, or to the one a getter returns, show up in the bean.
     */
    private String[] values;
    private String key;
    private String[] keys;
    private String log;
    private String isauto;
    /**
     * isnativetop and isparameters start as empty strings rather than null, so calling isEmpty()
     * on them is safe until a setter stores null.
     */
    private String isnativetop = "";
    private String isparameters = "";
    private String url;
    private String detailurl;
    private LiveInfoBean liveinfo;
    private FaceInfoBean info;
    private String imageurl;
    /**
     * index starts as the string "-1", not a number and not null. A reader must parse it; an unset
     * bean yields -1 after Integer.parseInt.
     */
    private String index = "-1";
    /**
     * Defaults to false. Its getter is isIsmultiple, so the bean property name is ismultiple.
     */
    private boolean ismultiple = false;
    private String fileurl;
    private String filetype;
    private String title;
    /**
     * startlat, startlong, endlat and endlong are Strings stored as given. Nothing here parses
     * them or checks ranges, so a value such as "abc" is accepted.
     */
    private String startlat;
    private String startlong;

    private String photodata;
    private String endlat;
    private String endlong;
    private String path;
    private String initinfo;
    private String imagedata;

    /**
     * maxnum and the other int fields (permission, printdevicetype, photosize, iscompress, level)
     * default to 0 when never set, which a reader cannot tell apart from an explicit 0.
     */
    private int maxnum;
    /**
     * isClear, isOpen, isForce and isHideTitle are Strings, not booleans, and default to null.
     * Which values count as on or off is decided by the code that fills them, not here.
     */
    private String isClear;
    private String isOpen;
    private String originalId;
    private String phototype;
    /**
     * isSkip and showTime are Strings here while AdInfo holds them as ints, so moving a value
     * between the two needs Integer.parseInt or String.valueOf.
     */
    private String isSkip;
    private String rightbtn;
    private String version;
    private VideoInfoBean videoinfo;
    private int permission;
    private String superback;
    private String isForce;
    private String infoStr;
    private String isHideTitle;
    private String downurl;
    /**
     * payinfo is read and written both by getPayinfo/setPayinfo and by getWxPayBean/setWxPayBean.
     * A value set through either pair is returned by both, so the two pairs can never hold
     * different objects.
     */
    private WXPayBean payinfo;
    private WXPayH5Bean payh5info;
    private ShareMiniBean miniinfo;
    private ICBCPayBean icbcpayinfo;
    /**
     * Unlike icbcpayinfo, which holds a typed ICBCPayBean, ccbpayinfo is a raw String and is not
     * turned into a CCBPayBean by this class.
     */
    private String ccbpayinfo;
    private String freepayinfo;
    private String checkouturl;
    private int printdevicetype;
    /**
     * The only type here imported from outside this package, PayContentBean2 from vue.bean.
     */
    private PayContentBean2 printcontent;
    private String cookies;
    private String userId;
    private String userJson;
    private String showTime;
    private String unclip;
    private String printinfo;
    private String backfunckstr;
    private String originalinfo;
    private String sharetext;
    /**
     * Stored and returned by reference like keys and values, and null until set.
     */
    private int[] shareplatform;
    private int photosize;
    private String adinfo;
    private String sinopeinfo;
    private String cameraDevice;
    private String adImgUrl;
    private String aliPreapy;
    private String weburl;
    private String appurl;
    private String requesturl;
    private int iscompress;
    private int level;
    /**
     * The accessors are isVuePage and setVuePage, so the bean property name is vuePage, not
     * isVuePage. A property-based reader keyed on isVuePage would not find it.
     */
    private boolean isVuePage;

    public String getAdImgUrl() {
        return adImgUrl;
    }

    public String getAdinfo() {
        return adinfo;
    }

    public String getAliPreapy() {
        return aliPreapy;
    }

    public String getAppurl() {
        return appurl;
    }

    public String getBackfunckstr() {
        return backfunckstr;
    }

    public String getCameraDevice() {
        return cameraDevice;
    }

    public String getCcbpayinfo() {
        return ccbpayinfo;
    }

    public String getCheckouturl() {
        return checkouturl;
    }

    public String getCode() {
        return code;
    }

    public String getCookies() {
        return cookies;
    }

    public String getCount() {
        return count;
    }

    public String getDetailurl() {
        return detailurl;
    }

    public String getDownurl() {
        return downurl;
    }

    public String getEndlat() {
        return endlat;
    }

    public String getEndlong() {
        return endlong;
    }

    public String getFiletype() {
        return filetype;
    }

    public String getFileurl() {
        return fileurl;
    }

    public String getFreepayinfo() {
        return freepayinfo;
    }

    public ICBCPayBean getIcbcpayinfo() {
        return icbcpayinfo;
    }

    public String getImagedata() {
        return imagedata;
    }

    public String getImageurl() {
        return imageurl;
    }

    public String getIndex() {
        return index;
    }

    public FaceInfoBean getInfo() {
        return info;
    }

    public String getInfoStr() {
        return infoStr;
    }

    public String getInitinfo() {
        return initinfo;
    }

    public String getIsClear() {
        return isClear;
    }

    public String getIsForce() {
        return isForce;
    }

    public String getIsHideTitle() {
        return isHideTitle;
    }

    public String getIsOpen() {
        return isOpen;
    }

    public String getIsSkip() {
        return isSkip;
    }

    public String getIsauto() {
        return isauto;
    }

    public int getIscompress() {
        return iscompress;
    }

    public String getIsnativetop() {
        return isnativetop;
    }

    public String getIsparameters() {
        return isparameters;
    }

    public String getKey() {
        return key;
    }

    public String[] getKeys() {
        return keys;
    }

    public int getLevel() {
        return level;
    }

    public LiveInfoBean getLiveinfo() {
        return liveinfo;
    }

    public String getLog() {
        return log;
    }

    public int getMaxnum() {
        return maxnum;
    }

    public ShareMiniBean getMiniinfo() {
        return miniinfo;
    }

    public String getOriginalId() {
        return originalId;
    }

    public String getOriginalinfo() {
        return originalinfo;
    }

    public String getPath() {
        return path;
    }

    public WXPayH5Bean getPayh5info() {
        return payh5info;
    }

    public WXPayBean getPayinfo() {
        return payinfo;
    }

    public int getPermission() {
        return permission;
    }

    public String getPhotodata() {
        return photodata;
    }

    public int getPhotosize() {
        return photosize;
    }

    public String getPhototype() {
        return phototype;
    }

    public PayContentBean2 getPrintcontent() {
        return printcontent;
    }

    public int getPrintdevicetype() {
        return printdevicetype;
    }

    public String getPrintinfo() {
        return printinfo;
    }

    public String getRequesturl() {
        return requesturl;
    }

    public String getRightbtn() {
        return rightbtn;
    }

    public int[] getShareplatform() {
        return shareplatform;
    }

    public String getSharetext() {
        return sharetext;
    }

    public String getShowTime() {
        return showTime;
    }

    public String getSinopeinfo() {
        return sinopeinfo;
    }

    public String getStartlat() {
        return startlat;
    }

    public String getStartlong() {
        return startlong;
    }

    public String getSuperback() {
        return superback;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getUnclip() {
        return unclip;
    }

    public String getUrl() {
        return url;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserJson() {
        return userJson;
    }

    public String getValue() {
        return value;
    }

    public String[] getValues() {
        return values;
    }

    public String getVersion() {
        return version;
    }

    public VideoInfoBean getVideoinfo() {
        return videoinfo;
    }

    public String getWeburl() {
        return weburl;
    }

    /**
     * A second getter for payinfo; it returns exactly what getPayinfo returns.
     */
    public WXPayBean getWxPayBean() {
        return payinfo;
    }

    public boolean isIsmultiple() {
        return ismultiple;
    }

    public boolean isVuePage() {
        return isVuePage;
    }

    public void setAdImgUrl(String adImgUrl) {
        this.adImgUrl = adImgUrl;
    }

    public void setAdinfo(String adinfo) {
        this.adinfo = adinfo;
    }

    public void setAliPreapy(String aliPreapy) {
        this.aliPreapy = aliPreapy;
    }

    public void setAppurl(String appurl) {
        this.appurl = appurl;
    }

    public void setBackfunckstr(String backfunckstr) {
        this.backfunckstr = backfunckstr;
    }

    public void setCameraDevice(String cameraDevice) {
        this.cameraDevice = cameraDevice;
    }

    public void setCcbpayinfo(String ccbpayinfo) {
        this.ccbpayinfo = ccbpayinfo;
    }

    public void setCheckouturl(String checkouturl) {
        this.checkouturl = checkouturl;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCookies(String cookies) {
        this.cookies = cookies;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public void setDetailurl(String detailurl) {
        this.detailurl = detailurl;
    }

    public void setDownurl(String downurl) {
        this.downurl = downurl;
    }

    public void setEndlat(String endlat) {
        this.endlat = endlat;
    }

    public void setEndlong(String endlong) {
        this.endlong = endlong;
    }

    public void setFiletype(String filetype) {
        this.filetype = filetype;
    }

    public void setFileurl(String fileurl) {
        this.fileurl = fileurl;
    }

    public void setFreepayinfo(String freepayinfo) {
        this.freepayinfo = freepayinfo;
    }

    public void setIcbcpayinfo(ICBCPayBean icbcpayinfo) {
        this.icbcpayinfo = icbcpayinfo;
    }

    public void setImagedata(String imagedata) {
        this.imagedata = imagedata;
    }

    public void setImageurl(String imageurl) {
        this.imageurl = imageurl;
    }

    /**
     * Overwrites the "-1" default. Passing null leaves index null, after which the default no
     * longer applies.
     */
    public void setIndex(String index) {
        this.index = index;
    }

    public void setInfo(FaceInfoBean info) {
        this.info = info;
    }

    public void setInfoStr(String infoStr) {
        this.infoStr = infoStr;
    }

    public void setInitinfo(String initinfo) {
        this.initinfo = initinfo;
    }

    public void setIsClear(String isClear) {
        this.isClear = isClear;
    }

    public void setIsForce(String isForce) {
        this.isForce = isForce;
    }

    public void setIsHideTitle(String isHideTitle) {
        this.isHideTitle = isHideTitle;
    }

    public void setIsOpen(String isOpen) {
        this.isOpen = isOpen;
    }

    public void setIsSkip(String isSkip) {
        this.isSkip = isSkip;
    }

    public void setIsauto(String isauto) {
        this.isauto = isauto;
    }

    public void setIscompress(int iscompress) {
        this.iscompress = iscompress;
    }

    public void setIsmultiple(boolean ismultiple) {
        this.ismultiple = ismultiple;
    }

    /**
     * Storing null here removes the empty-string default that makes isEmpty() safe.
     */
    public void setIsnativetop(String isnativetop) {
        this.isnativetop = isnativetop;
    }

    public void setIsparameters(String isparameters) {
        this.isparameters = isparameters;
    }

    public void setKey(String key) {
        this.key = key;
    }

    /**
     * Varargs rules apply. setKeys() with no arguments stores an empty array, setKeys("a", "b")
     * stores a new two-element array, and setKeys((String[]) null) stores null.
     */
    public void setKeys(String... keys) {
        this.keys = keys;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setLiveinfo(LiveInfoBean liveinfo) {
        this.liveinfo = liveinfo;
    }

    public void setLog(String log) {
        this.log = log;
    }

    public void setMaxnum(int maxnum) {
        this.maxnum = maxnum;
    }

    public void setMiniinfo(ShareMiniBean miniinfo) {
        this.miniinfo = miniinfo;
    }

    public void setOriginalId(String originalId) {
        this.originalId = originalId;
    }

    public void setOriginalinfo(String originalinfo) {
        this.originalinfo = originalinfo;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setPayh5info(WXPayH5Bean payh5info) {
        this.payh5info = payh5info;
    }

    public void setPayinfo(WXPayBean payinfo) {
        this.payinfo = payinfo;
    }

    public void setPermission(int permission) {
        this.permission = permission;
    }

    public void setPhotodata(String photodata) {
        this.photodata = photodata;
    }

    public void setPhotosize(int photosize) {
        this.photosize = photosize;
    }

    public void setPhototype(String phototype) {
        this.phototype = phototype;
    }

    public void setPrintcontent(PayContentBean2 printcontent) {
        this.printcontent = printcontent;
    }

    public void setPrintdevicetype(int printdevicetype) {
        this.printdevicetype = printdevicetype;
    }

    public void setPrintinfo(String printinfo) {
        this.printinfo = printinfo;
    }

    public void setRequesturl(String requesturl) {
        this.requesturl = requesturl;
    }

    public void setRightbtn(String rightbtn) {
        this.rightbtn = rightbtn;
    }

    public void setShareplatform(int[] shareplatform) {
        this.shareplatform = shareplatform;
    }

    public void setSharetext(String sharetext) {
        this.sharetext = sharetext;
    }

    public void setShowTime(String showTime) {
        this.showTime = showTime;
    }

    public void setSinopeinfo(String sinopeinfo) {
        this.sinopeinfo = sinopeinfo;
    }

    public void setStartlat(String startlat) {
        this.startlat = startlat;
    }

    public void setStartlong(String startlong) {
        this.startlong = startlong;
    }

    public void setSuperback(String superback) {
        this.superback = superback;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUnclip(String unclip) {
        this.unclip = unclip;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserJson(String userJson) {
        this.userJson = userJson;
    }

    public void setValue(String value) {
        this.value = value;
    }

    /**
     * Same varargs rules as setKeys: no arguments give an empty array, and a passed array is
     * stored as is.
     */
    public void setValues(String... values) {
        this.values = values;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setVideoinfo(VideoInfoBean videoinfo) {
        this.videoinfo = videoinfo;
    }

    /**
     * Assigns the field directly. The parameter name differs from the field, so no this. prefix is
     * needed.
     */
    public void setVuePage(boolean vuePage) {
        isVuePage = vuePage;
    }

    public void setWeburl(String weburl) {
        this.weburl = weburl;
    }

    /**
     * Replaces payinfo, so it also overwrites anything set through setPayinfo.
     */
    public void setWxPayBean(WXPayBean payinfo) {
        this.payinfo = payinfo;
    }
}
