/*
 * Holds a topic and one page of its videos as Gson maps them from JSON, with every value kept as a
 * string. The transient fields topicPicBase64 and vodPicBase64 are skipped by Gson in both
 * directions, so they start null and hold only what callers set through the setters. pageTotal is
 * a string as well and must be parsed before it is compared with a page number.
 */
package com.priletec.shiguang.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/** A topic with a page of its videos (/api/app/topicDetails). */
public class TopicDetailBean {

    @SerializedName("topic_name")
    private String topicName;
    @SerializedName("topic_pic")
    private String topicPic;
    @SerializedName("topic_content")
    private String topicContent;
    @SerializedName("page_total")
    private String pageTotal;
    @SerializedName("vod_list")
    private List<VodList> vodList;
    /**
     * Because it is transient, this field is never parsed or serialised; it stays null until
     * setTopicPicBase64 is called.
     */
    private transient String topicPicBase64;

    public String getTopicName() {
        return topicName;
    }

    public String getTopicPic() {
        return topicPic;
    }

    public String getTopicContent() {
        return topicContent;
    }

    public String getPageTotal() {
        return pageTotal;
    }

    public List<VodList> getVodList() {
        return vodList;
    }

    public String getTopicPicBase64() {
        return topicPicBase64;
    }

    public void setTopicPicBase64(String topicPicBase64) {
        this.topicPicBase64 = topicPicBase64;
    }

    /**
     * One video of the page; vodActor is a single string here, while VodDetailsBean keeps actors
     * as a list.
     */
    public static class VodList {

        @SerializedName("vod_id")
        private String vodId;
        @SerializedName("vod_name")
        private String vodName;
        @SerializedName("vod_pic")
        private String vodPic;
        @SerializedName("vod_score")
        private String vodScore;
        @SerializedName("vod_remarks")
        private String vodRemarks;
        @SerializedName("vod_year")
        private String vodYear;
        @SerializedName("vod_area")
        private String vodArea;
        @SerializedName("vod_blurb")
        private String vodBlurb;
        @SerializedName("vod_actor")
        private String vodActor;
        /**
         * A list of class names; it is null if the JSON has no vod_class and empty if that value
         * is an empty array.
         */
        @SerializedName("vod_class")
        private List<String> vodClass;
        /**
         * Like topicPicBase64, this is filled only by setVodPicBase64 and never by Gson.
         */
        private transient String vodPicBase64;

        public String getVodId() {
            return vodId;
        }

        public String getVodName() {
            return vodName;
        }

        public String getVodPic() {
            return vodPic;
        }

        public String getVodScore() {
            return vodScore;
        }

        public String getVodRemarks() {
            return vodRemarks;
        }

        public String getVodYear() {
            return vodYear;
        }

        public String getVodArea() {
            return vodArea;
        }

        public String getVodBlurb() {
            return vodBlurb;
        }

        public String getVodActor() {
            return vodActor;
        }

        public List<String> getVodClass() {
            return vodClass;
        }

        public String getVodPicBase64() {
            return vodPicBase64;
        }

        public void setVodPicBase64(String vodPicBase64) {
            this.vodPicBase64 = vodPicBase64;
        }
    }
}
