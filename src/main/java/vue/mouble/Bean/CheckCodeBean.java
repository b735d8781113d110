/*
 * Holds five Strings for status, page, result, info and errorCode, each with a getter and setter,
 * as a Serializable value with no logic.
 */
package vue.mouble.Bean;

import java.io.Serializable;

public class CheckCodeBean implements Serializable {
    /**
     * These fields have package access, so classes in vue.mouble.Bean can read or write them
     * without going through the setters.
     */
    String status;
    String page;
    String result;
    String info;
    String errorCode;

    public String getErrorCode() {
        return errorCode;
    }

    public String getInfo() {
        return info;
    }

    public String getPage() {
        return page;
    }

    public String getResult() {
        return result;
    }

    public String getStatus() {
        return status;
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

    public void setStatus(String status) {
        this.status = status;
    }
}
