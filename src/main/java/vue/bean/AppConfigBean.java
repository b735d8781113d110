/*
 * Holds a list of per-app configuration records, each with an app name, package name and several
 * id and key strings, all stored through plain accessors without checks.
 */
package vue.bean;

import java.util.List;

public class AppConfigBean {

    private List<AppDataBean> appdata;

    /**
     * The accessor pair is named data while the field is appdata, so JavaBeans introspection sees
     * a property called data, whereas tools that bind fields directly see appdata.
     */
    public List<AppDataBean> getData() {
        return appdata;
    }

    public void setData(List<AppDataBean> appdata) {
        this.appdata = appdata;
    }

    /**
     * One record; every field is a String that stays null until its setter runs, and nothing here
     * makes appname or apppackage unique across the list.
     */
    public static class AppDataBean {
        private String appname;
        private String apppackage;
        private String adappid;
        private String logappid;
        private String dpappid;
        private String dppartner;
        private String dpsecurekey;

        public String getAdappid() {
            return adappid;
        }

        public void setAdappid(String adappid) {
            this.adappid = adappid;
        }

        public String getAppname() {
            return appname;
        }

        public void setAppname(String appname) {
            this.appname = appname;
        }

        public String getApppackage() {
            return apppackage;
        }

        public void setApppackage(String apppackage) {
            this.apppackage = apppackage;
        }

        public String getDpappid() {
            return dpappid;
        }

        public void setDpappid(String dpappid) {
            this.dpappid = dpappid;
        }

        public String getDppartner() {
            return dppartner;
        }

        public void setDppartner(String dppartner) {
            this.dppartner = dppartner;
        }

        public String getDpsecurekey() {
            return dpsecurekey;
        }

        public void setDpsecurekey(String dpsecurekey) {
            this.dpsecurekey = dpsecurekey;
        }

        public String getLogappid() {
            return logappid;
        }

        public void setLogappid(String logappid) {
            this.logappid = logappid;
        }
    }
}
