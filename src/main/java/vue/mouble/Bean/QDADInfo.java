/*
 * Stores the settings of one ad as six String fields and prints them through toString.
 */
package vue.mouble.Bean;

public class QDADInfo {
    public String adImgUrl;
    /**
     * isOpen, isSkip, isnativetop and showTime are flags and a count held as text, so callers
     * compare or parse the strings themselves. An unset one is null.
     */
    public String isOpen;
    public String isSkip;
    public String isnativetop;
    public String showTime;
    public String weburl;

    public String getAdImgUrl() {
        return this.adImgUrl;
    }

    public String getIsOpen() {
        return this.isOpen;
    }

    public String getIsSkip() {
        return this.isSkip;
    }

    public String getIsnativetop() {
        return this.isnativetop;
    }

    public String getShowTime() {
        return this.showTime;
    }

    public String getWeburl() {
        return this.weburl;
    }

    public void setAdImgUrl(String adImgUrl) {
        this.adImgUrl = adImgUrl;
    }

    public void setIsOpen(String isOpen) {
        this.isOpen = isOpen;
    }

    public void setIsSkip(String isSkip) {
        this.isSkip = isSkip;
    }

    public void setIsnativetop(String isnativetop) {
        this.isnativetop = isnativetop;
    }

    public void setShowTime(String showTime) {
        this.showTime = showTime;
    }

    public void setWeburl(String weburl) {
        this.weburl = weburl;
    }

    @Override
    public String toString() {
        // Prints the fields in a fixed order that differs from their declaration, each wrapped in
        // single quotes. A null field comes out as 'null', e.g. showTime='null'.
        return "QDADInfo{showTime='" + showTime + '\''
                + ", adImgUrl='" + adImgUrl + '\''
                + ", isSkip='" + isSkip + '\''
                + ", isOpen='" + isOpen + '\''
                + ", weburl='" + weburl + '\''
                + ", isnativetop='" + isnativetop + '\'' + '}';
    }
}
