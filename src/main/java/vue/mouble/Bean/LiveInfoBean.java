/*
 * Holds six text values for a live stream entry: background, head image, id, name, token and url.
 */
package vue.mouble.Bean;

public class LiveInfoBean {
    /**
     * The fields are public and also have accessors, so a direct assignment and a setter call
     * change the same value; neither path checks its input.
     */
    public String basebg;
    public String headImg;
    public String lbId;
    public String livename;
    public String token;
    public String url;

    public String getBasebg() {
        return this.basebg;
    }

    public String getHeadImg() {
        return this.headImg;
    }

    public String getLbId() {
        return this.lbId;
    }

    public String getLivename() {
        return this.livename;
    }

    public String getToken() {
        return this.token;
    }

    public String getUrl() {
        return this.url;
    }

    public void setBasebg(String basebg) {
        this.basebg = basebg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public void setLbId(String lbId) {
        this.lbId = lbId;
    }

    public void setLivename(String livename) {
        this.livename = livename;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
