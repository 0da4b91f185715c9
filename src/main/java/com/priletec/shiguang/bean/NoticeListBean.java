/*
 * Maps one page of the notice list reply: a page count kept as a string, and Notice entries that
 * each carry a title, content, an optional link with its label, and a timestamp string.
 */
package com.priletec.shiguang.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/** The message list (/api/app/noticeList). */
public class NoticeListBean {

    /**
     * Kept as a string, so paging logic must parse it; it is null when the key is absent, and list
     * is likewise null when the reply has no list key.
     */
    @SerializedName("page_total")
    private String pageTotal;
    @SerializedName("list")
    private List<Notice> list;

    public String getPageTotal() {
        return pageTotal;
    }

    public List<Notice> getList() {
        return list;
    }

    public static class Notice {

        @SerializedName("notice_title")
        private String noticeTitle;
        @SerializedName("notice_content")
        private String noticeContent;
        @SerializedName("notice_link")
        private String noticeLink;
        @SerializedName("notice_link_name")
        private String noticeLinkName;
        /** unix seconds */
        @SerializedName("notice_time")
        private String noticeTime;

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

        public String getNoticeTime() {
            return noticeTime;
        }
    }
}
