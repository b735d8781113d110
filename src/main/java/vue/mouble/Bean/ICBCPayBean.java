/*
 * Holds the text parameters of a payment request as plain String properties, from app id, charset,
 * format and timestamp through the business content to its signature and certificate fields. No
 * method builds, signs or checks anything. Each value is stored exactly as set, and unset ones
 * read back as null.
 */
package vue.mouble.Bean;

public class ICBCPayBean {
    private String appid;
    /**
     * Underscored names such as biz_content, encrypt_type and sign_type carry into the accessors,
     * so bean introspection sees the properties under these same snake_case names.
     */
    private String biz_content;
    private String ca;
    private String charset;
    private String encrypt_type;
    private String format;
    private String msgid;
    private String sign;
    private String sign_type;
    /**
     * Kept as a String, so its format is whatever the caller puts in.
     */
    private String timestamp;

    public String getAppid() {
        return this.appid;
    }

    public String getBiz_content() {
        return this.biz_content;
    }

    public String getCa() {
        return this.ca;
    }

    public String getCharset() {
        return this.charset;
    }

    public String getEncrypt_type() {
        return this.encrypt_type;
    }

    public String getFormat() {
        return this.format;
    }

    public String getMsgid() {
        return this.msgid;
    }

    public String getSign() {
        return this.sign;
    }

    public String getSign_type() {
        return this.sign_type;
    }

    public String getTimestamp() {
        return this.timestamp;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public void setBiz_content(String biz_content) {
        this.biz_content = biz_content;
    }

    public void setCa(String ca) {
        this.ca = ca;
    }

    public void setCharset(String charset) {
        this.charset = charset;
    }

    public void setEncrypt_type(String encrypt_type) {
        this.encrypt_type = encrypt_type;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public void setMsgid(String msgid) {
        this.msgid = msgid;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setSign_type(String sign_type) {
        this.sign_type = sign_type;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }
}
