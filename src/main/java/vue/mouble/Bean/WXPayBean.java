/*
 * Holds the parameters for an app payment call: app id, partner id, prepay id, nonce, timestamp,
 * signature and package value, plus mode and tn strings. Every field is a String kept exactly as
 * set, and toString prints the six core payment values.
 */
package vue.mouble.Bean;

public class WXPayBean {
    private String appid;
    private String mode;
    private String noncestr;
    /**
     * Every new instance starts with packages set to "Sign=WXPay", and setPackages overwrites it,
     * including with null. The field cannot be called package, which is a reserved word in Java.
     */
    private String packages = "Sign=WXPay";
    private String partnerid;
    private String prepayid;
    private String sign;
    private String timestamp;
    private String tn;

    public String getAppid() {
        return this.appid;
    }

    public String getMode() {
        return this.mode;
    }

    public String getNoncestr() {
        return this.noncestr;
    }

    public String getPackages() {
        return this.packages;
    }

    public String getPartnerid() {
        return this.partnerid;
    }

    public String getPrepayid() {
        return this.prepayid;
    }

    public String getSign() {
        return this.sign;
    }

    public String getTimestamp() {
        return this.timestamp;
    }

    public String getTn() {
        return this.tn;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public void setNoncestr(String noncestr) {
        this.noncestr = noncestr;
    }

    public void setPackages(String packages) {
        this.packages = packages;
    }

    public void setPartnerid(String partnerid) {
        this.partnerid = partnerid;
    }

    public void setPrepayid(String prepayid) {
        this.prepayid = prepayid;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public void setTn(String tn) {
        this.tn = tn;
    }

    @Override
    public String toString() {
        // Leaves out mode, packages and tn, so two beans that print alike can still differ in
        // those fields. Null values print as 'null' inside the quotes.
        return "WXPayBean{"
                + "appid='" + appid + '\''
                + ", partnerid='" + partnerid + '\''
                + ", prepayid='" + prepayid + '\''
                + ", noncestr='" + noncestr + '\''
                + ", timestamp='" + timestamp + '\''
                + ", sign='" + sign + '\'' + '}';
    }
}
