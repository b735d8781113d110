/*
 * Mutable holder for two image strings, an id/key pair each for Android and iOS, and two display
 * flags. Each field has a plain getter and setter with no checks. String fields stay null and
 * flags stay false until their setters run.
 */
package vue.bean;

public class ShanYanBean {
    private String appLogo;
    private String appBg;
    /**
     * Android and iOS credentials are kept apart, so a caller must pick the pair that matches its
     * platform.
     */
    private String androidAppId;
    private String androidAppKey;
    private String iosAppId;
    private String iosAppKey;
    /**
     * Bean introspection reads these flags through isShowWXLoginBtn/setShowWXLoginBtn as the
     * property showWXLoginBtn, not under the field's own name.
     */
    private boolean isShowWXLoginBtn;
    private boolean isShowAliLoginBtn;

    public String getAndroidAppId() {
        return androidAppId;
    }

    public String getAndroidAppKey() {
        return androidAppKey;
    }

    public String getAppBg() {
        return appBg;
    }

    public String getAppLogo() {
        return appLogo;
    }

    public String getIosAppId() {
        return iosAppId;
    }

    public String getIosAppKey() {
        return iosAppKey;
    }

    public boolean isShowAliLoginBtn() {
        return isShowAliLoginBtn;
    }

    public boolean isShowWXLoginBtn() {
        return isShowWXLoginBtn;
    }

    public void setAndroidAppId(String androidAppId) {
        this.androidAppId = androidAppId;
    }

    public void setAndroidAppKey(String androidAppKey) {
        this.androidAppKey = androidAppKey;
    }

    public void setAppBg(String appBg) {
        this.appBg = appBg;
    }

    public void setAppLogo(String appLogo) {
        this.appLogo = appLogo;
    }

    public void setIosAppId(String iosAppId) {
        this.iosAppId = iosAppId;
    }

    public void setIosAppKey(String iosAppKey) {
        this.iosAppKey = iosAppKey;
    }

    public void setShowAliLoginBtn(boolean showAliLoginBtn) {
        isShowAliLoginBtn = showAliLoginBtn;
    }

    public void setShowWXLoginBtn(boolean showWXLoginBtn) {
        isShowWXLoginBtn = showWXLoginBtn;
    }
}
