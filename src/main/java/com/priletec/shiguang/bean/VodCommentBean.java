/*
 * Maps a page of comments: the total count, the page total and the list, all kept as JSON strings.
 * Each CommentList row also carries a transient itemType that Gson never fills, so it is 0 after
 * parsing and means nothing until it is set.
 */
package com.priletec.shiguang.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/** A page of comments (/api/app/commentList). */
public class VodCommentBean {

    /**
     * count and pageTotal are strings, so parse them before comparing either one with a page
     * index.
     */
    @SerializedName("count")
    private String count;
    @SerializedName("page_total")
    private String pageTotal;
    @SerializedName("list")
    private List<CommentList> list;

    public String getCount() {
        return count;
    }

    public String getPageTotal() {
        return pageTotal;
    }

    public List<CommentList> getList() {
        return list;
    }

    public static class CommentList implements entity.MultiItemEntity {

        @SerializedName("comment_id")
        private String commentId;
        @SerializedName("comment_content")
        private String commentContent;
        @SerializedName("comment_time")
        private String commentTime;
        @SerializedName("comment_up")
        private String commentUp;
        /**
         * isTop is a raw string flag, not a boolean.
         */
        @SerializedName("is_top")
        private String isTop;
        @SerializedName("is_up")
        private String isUp;
        @SerializedName("user_id")
        private String userId;
        @SerializedName("user_name")
        private String userName;
        @SerializedName("user_nick_name")
        private String userNickName;
        @SerializedName("user_portrait")
        private String userPortrait;
        /**
         * Transient, so it is excluded from JSON in both directions, and setItemType is the only
         * way to change it.
         */
        private transient int itemType;

        public String getCommentId() {
            return commentId;
        }

        public String getCommentContent() {
            return commentContent;
        }

        public String getCommentTime() {
            return commentTime;
        }

        public String getCommentUp() {
            return commentUp;
        }

        public String getIsTop() {
            return isTop;
        }

        public String getIsUp() {
            return isUp;
        }

        /**
         * isUp is the only comment field with a setter, so the is_up mark can be changed in place
         * while commentUp keeps the server's value.
         */
        public void setIsUp(String isUp) {
            this.isUp = isUp;
        }

        public String getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }

        public String getUserNickName() {
            return userNickName;
        }

        public String getUserPortrait() {
            return userPortrait;
        }

        public int getItemType() {
            return itemType;
        }

        public void setItemType(int itemType) {
            this.itemType = itemType;
        }
    }
}
