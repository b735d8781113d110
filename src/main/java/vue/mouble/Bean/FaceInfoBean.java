/*
 * Holds five Strings, appKey, appID, strIP, strPort and bizType, with plain getters and setters
 * and no checks. strPort is text, so a port number must be parsed by whatever reads it. The class
 * does not implement Serializable.
 */
package vue.mouble.Bean;

public class FaceInfoBean {
    private String appKey;
    private String appID;
    private String strIP;
    private String strPort;
    private String bizType;

    public String getAppID() {
        return appID;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getBizType() {
        return bizType;
    }

    public String getStrIP() {
        return strIP;
    }

    public String getStrPort() {
        return strPort;
    }

    public void setAppID(String appID) {
        this.appID = appID;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public void setBizType(String bizType) {
        this.bizType = bizType;
    }

    public void setStrIP(String strIP) {
        this.strIP = strIP;
    }

    public void setStrPort(String strPort) {
        this.strPort = strPort;
    }
}
