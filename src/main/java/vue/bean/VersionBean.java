package vue.bean;

/**
 * One app version from the update check. upgrade 1 means the update is forced.
 */
public class VersionBean {
    public String apkName;
    public String appVersion;
    public String downloadUrl;
    public String tips;
    public int upgrade;
}
