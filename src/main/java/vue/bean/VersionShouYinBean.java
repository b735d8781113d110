/*
 * A read-only holder of four text fields. It has no setters or constructor arguments, so each
 * field stays null unless something fills the private fields directly.
 */
package vue.bean;

/**
 * Reply of the cashier package's update check.
 */
public class VersionShouYinBean {
    private String name;
    private String versionShort;
    private String installUrl;
    private String changelog;

    public String getName() {
        return name;
    }

    public String getVersionShort() {
        return versionShort;
    }

    public String getInstallUrl() {
        return installUrl;
    }

    public String getChangelog() {
        return changelog;
    }
}
