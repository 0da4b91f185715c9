/*
 * Gson model with two parts, the channel tab list and one notice object.
 */
package com.priletec.shiguang.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/** The answer of /api/app/home: the channel tabs and the notice pop-up. */
public class HomeBean {

    @SerializedName("type")
    private List<Type> type;
    /**
     * Null when the answer has no notice key, so the pop-up step checks for it first.
     */
    @SerializedName("notice")
    private Notice notice;

    public List<Type> getType() {
        return type;
    }

    public Notice getNotice() {
        return notice;
    }

    /**
     * Tabs keep the order of the JSON list; id and name are both strings.
     */
    public static class Type {

        @SerializedName("id")
        private String id;
        @SerializedName("name")
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }

    public static class Notice {

        @SerializedName("notice_title")
        private String noticeTitle;
        @SerializedName("notice_content")
        private String noticeContent;
        @SerializedName("notice_link")
        private String noticeLink;
        /**
         * The link and the link's label are separate keys, and either one may be null on its own.
         */
        @SerializedName("notice_link_name")
        private String noticeLinkName;

        public String getNoticeTitle() {
            return noticeTitle;
        }

        public String getNoticeContent() {
            return noticeContent;
        }

        public String getNoticeLink() {
            return noticeLink;
        }

        public String getNoticeLinkName() {
            return noticeLinkName;
        }
    }
}
