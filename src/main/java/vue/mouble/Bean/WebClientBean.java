/*
 * Describes a web page to open: a url and a code plus four boolean flags named islogin, isnative,
 * isnativetop and isparameters. All flags start false, and every value is kept exactly as set.
 */
package vue.mouble.Bean;

public class WebClientBean {
    private String code;
    private boolean islogin;
    private boolean isnative;
    private boolean isnativetop;
    private boolean isparameters;
    private String url;

    public String getCode() {
        return this.code;
    }

    public String getUrl() {
        return this.url;
    }

    /**
     * The boolean getters apply the is prefix to names that already begin with is, giving
     * isIslogin and the like. Bean introspection still reports the property as islogin.
     */
    public boolean isIslogin() {
        return this.islogin;
    }

    public boolean isIsnative() {
        return this.isnative;
    }

    public boolean isIsnativetop() {
        return this.isnativetop;
    }

    public boolean isIsparameters() {
        return this.isparameters;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setIslogin(boolean islogin) {
        this.islogin = islogin;
    }

    public void setIsnative(boolean isnative) {
        this.isnative = isnative;
    }

    public void setIsnativetop(boolean isnativetop) {
        this.isnativetop = isnativetop;
    }

    public void setIsparameters(boolean isparameters) {
        this.isparameters = isparameters;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
