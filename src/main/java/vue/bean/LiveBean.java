/*
 * Holds a live-room response: an envelope with errorCode, result, sign and status around one
 * DataBean. DataBean carries the room's head image, ids, counters and name, plus two lists whose
 * element types, LiveCommentBean and LiveRoomProBean, are declared as siblings inside LiveBean
 * rather than inside DataBean. Every class only stores and returns what was set; lists are held by
 * reference and int fields read 0 until set.
 */
package vue.bean;

import java.util.List;

public class LiveBean {


    /**
     * data : {"headImg":"222","lbId":"222","lbUrl":"222","likes":222,"listener":222,"liveCommentModelList":[{"commentId":"222","content":"222","headImg":"222","id":"222","nickName":"222","time":"222","userId":"222"}],"liveRoomProModelList":[{"brandId":"222","brandName":"222","categoryId":"222","categoryName":"222","id":222,"mainPush":"222","phMainUrl":"222","phPicUrl":"222","roomId":222,"roomTitle":"222","salePrice":"222","skuCode":"222","skuName":"222","streamerId":222,"streamerName":"222","unit":"222"}],"name":"222"}
     * errorCode : null
     * result : 0
     * sign : 签名
     * status : 0
     */

    private DataBean data;
    /**
     * String-typed, so an absent error code reads as null, in line with the null shown in the
     * sample.
     */
    private String errorCode;
    /**
     * result is text while status is an int, so the two cannot be compared directly without
     * parsing result.
     */
    private String result;
    /**
     * Held exactly as given; nothing in this class computes it or checks it against the other
     * fields.
     */
    private String sign;
    private int status;

    /**
     * Returns null when setData was never called, so callers test it before reading nested fields.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Nested static class for the data object; its two lists stay null until set and are never
     * replaced by empty lists here.
     */
    public static class DataBean {
        /**
         * headImg : 222
         * lbId : 222
         * lbUrl : 222
         * likes : 222
         * listener : 222
         * liveCommentModelList : [{"commentId":"222","content":"222","headImg":"222","id":"222","nickName":"222","time":"222","userId":"222"}]
         * liveRoomProModelList : [{"brandId":"222","brandName":"222","categoryId":"222","categoryName":"222","id":222,"mainPush":"222","phMainUrl":"222","phPicUrl":"222","roomId":222,"roomTitle":"222","salePrice":"222","skuCode":"222","skuName":"222","streamerId":222,"streamerName":"222","unit":"222"}]
         * name : 222
         */

        private String headImg;
        /**
         * lbId and lbUrl are strings set independently; nothing here derives one from the other.
         */
        private String lbId;
        private String lbUrl;
        /**
         * likes and listener are ints, so they read 0 when unset and cannot hold counts above
         * Integer.MAX_VALUE, 2147483647.
         */
        private int likes;
        private int listener;
        private String name;
        /**
         * Comments in the order supplied to the setter; this class neither sorts nor deduplicates
         * them.
         */
        private List<LiveCommentBean> liveCommentModelList;
        private List<LiveRoomProBean> liveRoomProModelList;

        public String getHeadImg() {
            return headImg;
        }

        public void setHeadImg(String headImg) {
            this.headImg = headImg;
        }

        public String getLbId() {
            return lbId;
        }

        public void setLbId(String lbId) {
            this.lbId = lbId;
        }

        public String getLbUrl() {
            return lbUrl;
        }

        public void setLbUrl(String lbUrl) {
            this.lbUrl = lbUrl;
        }

        public int getLikes() {
            return likes;
        }

        public void setLikes(int likes) {
            this.likes = likes;
        }

        public int getListener() {
            return listener;
        }

        public void setListener(int listener) {
            this.listener = listener;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * Returns the stored list, not a copy; edits made through it change this DataBean.
         */
        public List<LiveCommentBean> getLiveCommentModelList() {
            return liveCommentModelList;
        }

        /**
         * Stores the caller's list reference, so the caller and this bean then share one list.
         */
        public void setLiveCommentModelList(List<LiveCommentBean> liveCommentModelList) {
            this.liveCommentModelList = liveCommentModelList;
        }

        public List<LiveRoomProBean> getLiveRoomProModelList() {
            return liveRoomProModelList;
        }

        public void setLiveRoomProModelList(List<LiveRoomProBean> liveRoomProModelList) {
            this.liveRoomProModelList = liveRoomProModelList;
        }

    }

    /**
     * Declared at LiveBean level, so it is named LiveBean.LiveCommentBean; all seven fields are
     * strings, time included, so ordering comments by time needs parsing by the reader.
     */
    public static class LiveCommentBean {
        /**
         * commentId : 222
         * content : 222
         * headImg : 222
         * id : 222
         * nickName : 222
         * time : 222
         * userId : 222
         */

        private String commentId;
        private String content;
        private String headImg;
        /**
         * Kept alongside commentId as a separate string; setting one leaves the other unchanged.
         */
        private String id;
        private String nickName;
        private String time;
        private String userId;

        public String getCommentId() {
            return commentId;
        }

        public void setCommentId(String commentId) {
            this.commentId = commentId;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getHeadImg() {
            return headImg;
        }

        public void setHeadImg(String headImg) {
            this.headImg = headImg;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }
    }

    /**
     * Product entry for the room; id, roomId and streamerId are ints while the other ids such as
     * brandId, categoryId and skuCode are strings.
     */
    public static class LiveRoomProBean {
        /**
         * brandId : 222
         * brandName : 222
         * categoryId : 222
         * categoryName : 222
         * id : 222
         * mainPush : 222
         * phMainUrl : 222
         * phPicUrl : 222
         * roomId : 222
         * roomTitle : 222
         * salePrice : 222
         * skuCode : 222
         * skuName : 222
         * streamerId : 222
         * streamerName : 222
         * unit : 222
         */

        private String brandId;
        private String brandName;
        private String categoryId;
        private String categoryName;
        /**
         * An int, so an id never set reads 0, which a caller cannot tell apart from a real id of
         * 0.
         */
        private int id;
        /**
         * A string, quoted in the sample, unlike the int id just above it.
         */
        private String mainPush;
        private String phMainUrl;
        private String phPicUrl;
        /**
         * Held independently of any DataBean; nothing here links this roomId to the lbId of the
         * enclosing data.
         */
        private int roomId;
        private String roomTitle;
        /**
         * Price kept as text, so the exact string supplied is returned unchanged, with no
         * rounding.
         */
        private String salePrice;
        private String skuCode;
        private String skuName;
        /**
         * An int like id and roomId, while the matching streamerName is a string; the two are set
         * separately.
         */
        private int streamerId;
        private String streamerName;
        private String unit;

        public String getBrandId() {
            return brandId;
        }

        public void setBrandId(String brandId) {
            this.brandId = brandId;
        }

        public String getBrandName() {
            return brandName;
        }

        public void setBrandName(String brandName) {
            this.brandName = brandName;
        }

        public String getCategoryId() {
            return categoryId;
        }

        public void setCategoryId(String categoryId) {
            this.categoryId = categoryId;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public void setCategoryName(String categoryName) {
            this.categoryName = categoryName;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getMainPush() {
            return mainPush;
        }

        public void setMainPush(String mainPush) {
            this.mainPush = mainPush;
        }

        public String getPhMainUrl() {
            return phMainUrl;
        }

        public void setPhMainUrl(String phMainUrl) {
            this.phMainUrl = phMainUrl;
        }

        public String getPhPicUrl() {
            return phPicUrl;
        }

        public void setPhPicUrl(String phPicUrl) {
            this.phPicUrl = phPicUrl;
        }

        public int getRoomId() {
            return roomId;
        }

        public void setRoomId(int roomId) {
            this.roomId = roomId;
        }

        public String getRoomTitle() {
            return roomTitle;
        }

        public void setRoomTitle(String roomTitle) {
            this.roomTitle = roomTitle;
        }

        public String getSalePrice() {
            return salePrice;
        }

        public void setSalePrice(String salePrice) {
            this.salePrice = salePrice;
        }

        public String getSkuCode() {
            return skuCode;
        }

        public void setSkuCode(String skuCode) {
            this.skuCode = skuCode;
        }

        public String getSkuName() {
            return skuName;
        }

        public void setSkuName(String skuName) {
            this.skuName = skuName;
        }

        public int getStreamerId() {
            return streamerId;
        }

        public void setStreamerId(int streamerId) {
            this.streamerId = streamerId;
        }

        public String getStreamerName() {
            return streamerName;
        }

        public void setStreamerName(String streamerName) {
            this.streamerName = streamerName;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }
    }
}
