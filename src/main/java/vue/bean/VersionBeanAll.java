package vue.bean;

/**
 * Reply of the update check: status 0 means data holds the latest version.
 */
public class VersionBeanAll {
    private int status;
    private VersionBean data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public VersionBean getData() {
        return data;
    }

    public void setData(VersionBean data) {
        this.data = data;
    }
}
