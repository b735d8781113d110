/*
 * Plain mutable data holder for a print item, nested as a tree of static classes: the top level
 * pairs a type string with a DataBean, which in turn holds a content entry, a line string and a QR
 * code entry. No method computes or checks anything; each getter returns exactly what its setter
 * last stored, so unset object and string fields read as null, booleans as false and numbers as
 * zero.
 */
package vue.bean;

public class Print201Bean {

    /**
     * Stays null until setData is called; callers reading getData must allow for that.
     */
    private DataBean data;
    private String type;

    public DataBean getData() {
        return data;
    }

    public String getType() {
        return type;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Groups the three parts of the item; any of them may be left unset, and nothing here requires
     * that one be present.
     */
    public static class DataBean {
        private ContentBean content;
        private String line;
        private QrcodeBean qrcode;

        public ContentBean getContent() {
            return content;
        }

        public String getLine() {
            return line;
        }

        public QrcodeBean getQrcode() {
            return qrcode;
        }

        public void setContent(ContentBean content) {
            this.content = content;
        }

        public void setLine(String line) {
            this.line = line;
        }

        public void setQrcode(QrcodeBean qrcode) {
            this.qrcode = qrcode;
        }

        /**
         * Styling fields (align, bold, size, width) sit beside the text, and a nested ValueBean
         * repeats the same styling, so one entry can style its own text and its value separately.
         */
        public static class ContentBean {
            private String align;
            private boolean bold;
            private String size;
            private String text;
            /**
             * A ValueBean has no value field of its own, so the nesting stops at this second
             * level.
             */
            private ValueBean value;
            /**
             * Held as a double here and in ValueBean, while QrcodeBean keeps its width as an int,
             * so fractional widths survive only for text entries.
             */
            private double width;

            public String getAlign() {
                return align;
            }

            public String getSize() {
                return size;
            }

            public String getText() {
                return text;
            }

            public ValueBean getValue() {
                return value;
            }

            public double getWidth() {
                return width;
            }

            public boolean isBold() {
                return bold;
            }

            public void setAlign(String align) {
                this.align = align;
            }

            public void setBold(boolean bold) {
                this.bold = bold;
            }

            public void setSize(String size) {
                this.size = size;
            }

            public void setText(String text) {
                this.text = text;
            }

            public void setValue(ValueBean value) {
                this.value = value;
            }

            public void setWidth(double width) {
                this.width = width;
            }

            /**
             * Same fields and accessors as ContentBean apart from value; setting one class does
             * not change the other.
             */
            public static class ValueBean {
                private String align;
                private boolean bold;
                private String size;
                private String text;
                private double width;

                public String getAlign() {
                    return align;
                }

                public String getSize() {
                    return size;
                }

                public String getText() {
                    return text;
                }

                public double getWidth() {
                    return width;
                }

                public boolean isBold() {
                    return bold;
                }

                public void setAlign(String align) {
                    this.align = align;
                }

                public void setBold(boolean bold) {
                    this.bold = bold;
                }

                public void setSize(String size) {
                    this.size = size;
                }

                public void setText(String text) {
                    this.text = text;
                }

                public void setWidth(double width) {
                    this.width = width;
                }
            }
        }

        /**
         * Holds the code text in url together with its alignment and an integer width; the class
         * does not encode or check any of these values.
         */
        public static class QrcodeBean {
            private String align;
            private String url;
            private int width;

            public String getAlign() {
                return align;
            }

            public String getUrl() {
                return url;
            }

            public int getWidth() {
                return width;
            }

            public void setAlign(String align) {
                this.align = align;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public void setWidth(int width) {
                this.width = width;
            }
        }
    }
}
