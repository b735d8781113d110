/*
 * Holds one ad description: a type string and a nested AdchildinfoBean with a code id, size,
 * position and image address, each field a string set and read through plain accessors.
 */
package vue.bean;

public class Adinfo {

    /**
     * adtype : ad
     * adchildinfo : {"codeid":"xxxxxx","height":"200","position":"0","url":"http://res.I4xcGV0cy5jb20vaW1hZ2UwNzQw.qq.com/20190107/d1aa5552be651e1242fb02871eed1e2aa35503e4.png ","width":"400"}
     */

    private String adtype;
    /**
     * Null until setAdchildinfo is called, so readers must check it before reaching the nested
     * fields.
     */
    private AdchildinfoBean adchildinfo;

    public String getAdtype() {
        return adtype;
    }

    public void setAdtype(String adtype) {
        this.adtype = adtype;
    }

    public AdchildinfoBean getAdchildinfo() {
        return adchildinfo;
    }

    public void setAdchildinfo(AdchildinfoBean adchildinfo) {
        this.adchildinfo = adchildinfo;
    }

    /**
     * Static nested holder; height, width and position are text, so values like "200" and "400" in
     * the sample must be parsed before being used as numbers.
     */
    public static class AdchildinfoBean {
        /**
         * codeid : xxxxxx
         * height : 200
         * position : 0
         * url : http://res.I4xcGV0cy5jb20vaW1hZ2UwNzQw.qq.com/20190107/d1aa5552be651e1242fb02871eed1e2aa35503e4.png
         * width : 400
         */

        private String codeid;
        private String height;
        private String position;
        /**
         * Stored exactly as given; no trimming happens here, so surrounding whitespace in the
         * supplied text is kept.
         */
        private String url;
        private String width;

        public String getCodeid() {
            return codeid;
        }

        public void setCodeid(String codeid) {
            this.codeid = codeid;
        }

        public String getHeight() {
            return height;
        }

        public void setHeight(String height) {
            this.height = height;
        }

        public String getPosition() {
            return position;
        }

        public void setPosition(String position) {
            this.position = position;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getWidth() {
            return width;
        }

        public void setWidth(String width) {
            this.width = width;
        }
    }
}
