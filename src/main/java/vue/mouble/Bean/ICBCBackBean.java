/*
 * Carries four text values of a payment result: a code, an order number, and a transaction code
 * with its message. It only stores what its setters are given, and all four read as null until
 * set.
 */
package vue.mouble.Bean;

public class ICBCBackBean {
    private String code;
    private String orderNo;
    private String tranCode;
    private String tranMsg;

    public String getCode() {
        return this.code;
    }

    public String getOrderNo() {
        return this.orderNo;
    }

    public String getTranCode() {
        return this.tranCode;
    }

    public String getTranMsg() {
        return this.tranMsg;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setTranCode(String tranCode) {
        this.tranCode = tranCode;
    }

    public void setTranMsg(String tranMsg) {
        this.tranMsg = tranMsg;
    }
}
