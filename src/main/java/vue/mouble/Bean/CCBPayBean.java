/*
 * Holds sixteen String parameters under upper-case names, with one getter and one setter each and
 * no other logic. Every value, including PAYMENT and CURCODE, stays a String, so no amount or code
 * is parsed or checked. Every field is null until set.
 */
package vue.mouble.Bean;

/**
 * Unlike BridgeBean, this class does not implement Serializable. BridgeBean holds no field of this
 * type; its ccbpayinfo is a String.
 */
public class CCBPayBean {
    /**
     * Because these names start with two upper-case letters, standard JavaBeans introspection
     * keeps them as they are. getBRANCHID maps to property BRANCHID, not bRANCHID, so every
     * property name matches its field name exactly.
     */
    private String GATEWAY;
    private String REFERER;
    private String BRANCHID;
    private String POSID;
    private String TXCODE;
    private String MERCHANTID;
    private String ORDERID;
    private String PAYMENT;
    private String CURCODE;
    /**
     * REMARK1 and REMARK2 are independent fields; nothing copies or combines them.
     */
    private String REMARK1;
    private String REMARK2;
    private String TYPE;
    private String PUB;
    private String CLIENTIP;
    private String PROINFO;
    private String REGINFO;

    public String getBRANCHID() {
        return BRANCHID;
    }

    public String getCLIENTIP() {
        return CLIENTIP;
    }

    public String getCURCODE() {
        return CURCODE;
    }

    public String getGATEWAY() {
        return GATEWAY;
    }

    public String getMERCHANTID() {
        return MERCHANTID;
    }

    public String getORDERID() {
        return ORDERID;
    }

    /**
     * Returns the stored String unchanged. A value like "0.01" stays text, and any arithmetic
     * needs explicit parsing.
     */
    public String getPAYMENT() {
        return PAYMENT;
    }

    public String getPOSID() {
        return POSID;
    }

    public String getPROINFO() {
        return PROINFO;
    }

    public String getPUB() {
        return PUB;
    }

    public String getREFERER() {
        return REFERER;
    }

    public String getREGINFO() {
        return REGINFO;
    }

    public String getREMARK1() {
        return REMARK1;
    }

    public String getREMARK2() {
        return REMARK2;
    }

    public String getTXCODE() {
        return TXCODE;
    }

    public String getTYPE() {
        return TYPE;
    }

    public void setBRANCHID(String BRANCHID) {
        this.BRANCHID = BRANCHID;
    }

    public void setCLIENTIP(String CLIENTIP) {
        this.CLIENTIP = CLIENTIP;
    }

    public void setCURCODE(String CURCODE) {
        this.CURCODE = CURCODE;
    }

    public void setGATEWAY(String GATEWAY) {
        this.GATEWAY = GATEWAY;
    }

    public void setMERCHANTID(String MERCHANTID) {
        this.MERCHANTID = MERCHANTID;
    }

    public void setORDERID(String ORDERID) {
        this.ORDERID = ORDERID;
    }

    public void setPAYMENT(String PAYMENT) {
        this.PAYMENT = PAYMENT;
    }

    public void setPOSID(String POSID) {
        this.POSID = POSID;
    }

    public void setPROINFO(String PROINFO) {
        this.PROINFO = PROINFO;
    }

    public void setPUB(String PUB) {
        this.PUB = PUB;
    }

    public void setREFERER(String REFERER) {
        this.REFERER = REFERER;
    }

    public void setREGINFO(String REGINFO) {
        this.REGINFO = REGINFO;
    }

    public void setREMARK1(String REMARK1) {
        this.REMARK1 = REMARK1;
    }

    public void setREMARK2(String REMARK2) {
        this.REMARK2 = REMARK2;
    }

    public void setTXCODE(String TXCODE) {
        this.TXCODE = TXCODE;
    }

    public void setTYPE(String TYPE) {
        this.TYPE = TYPE;
    }
}
