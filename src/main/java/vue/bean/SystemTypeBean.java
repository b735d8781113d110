/*
 * Holds two strings, info and systemtype, with plain accessors; both stay null until set, and
 * neither value is checked.
 */
package vue.bean;

public class SystemTypeBean {
    private String info;
    private String systemtype;

    public String getInfo() {
        return info;
    }

    public String getSystemtype() {
        return systemtype;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setSystemtype(String systemtype) {
        this.systemtype = systemtype;
    }
}
