/*
 * Maps one page of short dramas: a page count string and a list of ShortVod items. ShortVod is
 * Serializable, so a whole item can go through Java serialization, and it mixes Gson-filled fields
 * with transient ones kept only in memory. Setters exist for several JSON fields, so items can be
 * built or edited in code as well as parsed.
 */
package com.priletec.shiguang.bean;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

/** A page of short dramas (/api/short/list). */
public class ShortVodListBean {

    @SerializedName("page_total")
    private String pageTotal;
    @SerializedName("list")
    private List<ShortVod> list;

    public String getPageTotal() {
        return pageTotal;
    }

    public List<ShortVod> getList() {
        return list;
    }

    /**
     * Java serialization derives the stream version from this class's shape, so changing its
     * fields can make items serialized earlier fail to read back.
     */
    public static class ShortVod implements Serializable {

        @SerializedName("short_id")
        private String shortId;
        @SerializedName("short_title")
        private String shortTitle;
        @SerializedName("short_content")
        private String shortContent;
        @SerializedName("short_pic")
        private String shortPic;
        @SerializedName("short_player")
        private String shortPlayer;
        @SerializedName("short_play_index")
        private String shortPlayIndex;
        @SerializedName("short_play_url")
        private String shortPlayUrl;
        @SerializedName("short_up")
        private String shortUp;
        @SerializedName("short_like")
        private String shortLike;
        @SerializedName("short_comment")
        private String shortComment;
        /**
         * These three fields are transient for both Gson and Java serialization. They are never
         * read from JSON, and after an item is serialized and read back, shortPicBase64 is null,
         * is_checked is false and time is 0.
         */
        private transient String shortPicBase64;
        /**
         * Public fields with no accessors, set and read directly by whatever code holds the item.
         */
        public transient boolean is_checked;
        public transient long time;

        public String getShortId() {
            return shortId;
        }

        public void setShortId(String shortId) {
            this.shortId = shortId;
        }

        public String getShortTitle() {
            return shortTitle;
        }

        public void setShortTitle(String shortTitle) {
            this.shortTitle = shortTitle;
        }

        public String getShortContent() {
            return shortContent;
        }

        public String getShortPic() {
            return shortPic;
        }

        public void setShortPic(String shortPic) {
            this.shortPic = shortPic;
        }

        public String getShortPlayer() {
            return shortPlayer;
        }

        public void setShortPlayer(String shortPlayer) {
            this.shortPlayer = shortPlayer;
        }

        public String getShortPlayIndex() {
            return shortPlayIndex;
        }

        public String getShortPlayUrl() {
            return shortPlayUrl;
        }

        public void setShortPlayUrl(String shortPlayUrl) {
            this.shortPlayUrl = shortPlayUrl;
        }

        public String getShortUp() {
            return shortUp;
        }

        public String getShortLike() {
            return shortLike;
        }

        /**
         * shortLike has only a getter, so its value always comes from the parsed reply.
         */
        public void setShortUp(String shortUp) {
            this.shortUp = shortUp;
        }

        public String getShortComment() {
            return shortComment;
        }

        public void setShortComment(String shortComment) {
            this.shortComment = shortComment;
        }

        public String getShortPicBase64() {
            return shortPicBase64;
        }

        public void setShortPicBase64(String shortPicBase64) {
            this.shortPicBase64 = shortPicBase64;
        }
    }
}
