/*
 * Holds one user's account and profile data as String properties plus a single bind flag: login
 * name, token and password, real name and id document, contact details and region codes. Several
 * properties come in pairs whose names differ only in spelling or case, such as cityName and
 * cityname or idNumber and idnum. Each pair is two separate fields, so setting one leaves the
 * other untouched. No method validates, copies between or derives any value.
 */
package vue.mouble.Bean;

/**
 * The class implements no interface, and toString, equals and hashCode come from Object. Two
 * instances with equal fields are therefore unequal, and printing one shows only its class name
 * and hash.
 */
public class UserInfo {
    /**
     * getSerialVersionUID returns the literal 1L rather than this field, so changing the field
     * does not change what that method reports.
     */
    private static final long serialVersionUID = 1L;
    private String address;
    /**
     * The one boolean property. It reads false until setBind(true) is called, and it is exposed
     * through isBind rather than a get accessor.
     */
    private boolean bind;
    private String bizCode;
    private String bizInfo;
    private String city;
    private String cityCode;
    /**
     * cityName and cityname are distinct fields, and the same holds for provinceName and
     * provincename, realName and realname, headImg and headimage, idNumber and idnum, and idType
     * and idtype. A value set through one spelling is not visible through the other.
     */
    private String cityName;
    private String cityname;
    private String email;
    private String gender;
    private String headImg;
    private String headimage;
    private String idNumber;
    private String idType;
    private String idnum;
    private String idtype;
    private String idtypename;
    private String loginname;
    private String logintype;
    private String nickName;
    /**
     * Stored as a plain String like every other field; the class does nothing else with it.
     */
    private String password;
    private String phone;
    private String phonestate;
    private String postalcode;
    private String province;
    /**
     * provinceCode and cityCode sit beside the name fields with nothing tying a code to its name,
     * so keeping them consistent is up to whoever sets them.
     */
    private String provinceCode;
    private String provinceName;
    private String provincename;
    private String realName;
    private String realname;
    /**
     * token and uniqueid are plain strings with no expiry or format checks here.
     */
    private String token;
    private String uniqueid;
    private String userName;
    private String userid;
    private String usertype;
    private String wxopenid;

    public String getAddress() {
        return this.address;
    }

    public String getBizCode() {
        return this.bizCode;
    }

    public String getBizInfo() {
        return this.bizInfo;
    }

    public String getCity() {
        return this.city;
    }

    public String getCityCode() {
        return this.cityCode;
    }

    public String getCityName() {
        return this.cityName;
    }

    public String getCityname() {
        return this.cityname;
    }

    public String getEmail() {
        return this.email;
    }

    public String getGender() {
        return this.gender;
    }

    public String getHeadImg() {
        return this.headImg;
    }

    public String getHeadimage() {
        return this.headimage;
    }

    public String getIdNumber() {
        return this.idNumber;
    }

    public String getIdType() {
        return this.idType;
    }

    public String getIdnum() {
        return this.idnum;
    }

    public String getIdtype() {
        return this.idtype;
    }

    public String getIdtypename() {
        return this.idtypename;
    }

    public String getLoginname() {
        return this.loginname;
    }

    public String getLogintype() {
        return this.logintype;
    }

    public String getNickName() {
        return this.nickName;
    }

    public String getPassword() {
        return this.password;
    }

    public String getPhone() {
        return this.phone;
    }

    public String getPhonestate() {
        return this.phonestate;
    }

    public String getPostalcode() {
        return this.postalcode;
    }

    public String getProvince() {
        return this.province;
    }

    public String getProvinceCode() {
        return this.provinceCode;
    }

    public String getProvinceName() {
        return this.provinceName;
    }

    public String getProvincename() {
        return this.provincename;
    }

    public String getRealName() {
        return this.realName;
    }

    public String getRealname() {
        return this.realname;
    }

    public String getToken() {
        return this.token;
    }

    public String getUniqueid() {
        return this.uniqueid;
    }

    public String getUserName() {
        return this.userName;
    }

    public String getUserid() {
        return this.userid;
    }

    public String getUsertype() {
        return this.usertype;
    }

    public String getWxopenid() {
        return this.wxopenid;
    }

    /**
     * Named isBind rather than getBind because the property is a primitive boolean, which JavaBean
     * introspection reports as property bind.
     */
    public boolean isBind() {
        return this.bind;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setBind(boolean bind) {
        this.bind = bind;
    }

    public void setBizCode(String bizCode) {
        this.bizCode = bizCode;
    }

    public void setBizInfo(String bizInfo) {
        this.bizInfo = bizInfo;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setCityname(String cityname) {
        this.cityname = cityname;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public void setHeadimage(String headimage) {
        this.headimage = headimage;
    }

    public void setIdNumber(String idNumber) {
        this.idNumber = idNumber;
    }

    public void setIdType(String idType) {
        this.idType = idType;
    }

    public void setIdnum(String idnum) {
        this.idnum = idnum;
    }

    public void setIdtype(String idtype) {
        this.idtype = idtype;
    }

    public void setIdtypename(String idtypename) {
        this.idtypename = idtypename;
    }

    public void setLoginname(String loginname) {
        this.loginname = loginname;
    }

    public void setLogintype(String logintype) {
        this.logintype = logintype;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPhonestate(String phonestate) {
        this.phonestate = phonestate;
    }

    public void setPostalcode(String postalcode) {
        this.postalcode = postalcode;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public void setProvincename(String provincename) {
        this.provincename = provincename;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUniqueid(String uniqueid) {
        this.uniqueid = uniqueid;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public void setUsertype(String usertype) {
        this.usertype = usertype;
    }

    public void setWxopenid(String wxopenid) {
        this.wxopenid = wxopenid;
    }

    /**
     * Static and hard-coded, so it needs no instance and returns 1 whatever the field above holds.
     */
    public static long getSerialVersionUID() {
        return 1L;
    }
}
