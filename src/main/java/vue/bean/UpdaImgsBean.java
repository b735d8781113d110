/*
 * Holds three int values with plain accessors. Each is 0 until set, and nothing ties succesnum and
 * failnum to each other or to resultcode.
 */
package vue.bean;

public class UpdaImgsBean {

    private int resultcode;
    private int succesnum;
    private int failnum;

    public int getFailnum() {
        return failnum;
    }

    public int getResultcode() {
        return resultcode;
    }

    public int getSuccesnum() {
        return succesnum;
    }

    public void setFailnum(int failnum) {
        this.failnum = failnum;
    }

    public void setResultcode(int resultcode) {
        this.resultcode = resultcode;
    }

    public void setSuccesnum(int succesnum) {
        this.succesnum = succesnum;
    }
}
