/*
 * Maps a channel's home answer into two lists, index and topic, each built by Gson from the JSON
 * keys in SerializedName. Index and Topic also carry transient fields that Gson neither reads nor
 * writes: a row type, two banner lists and cached base64 pictures, all unset until a caller sets
 * them. A freshly parsed Index therefore reports item type 0 and null banners, so any code that
 * relies on these fields must set them first.
 */
package com.priletec.shiguang.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/** The home modules of a channel (/api/app/topicIndexList): topics with their videos, and the topic list. */
public class TopicIndexListBean {

    @SerializedName("index")
    private List<Index> index;
    @SerializedName("topic")
    private List<Topic> topic;

    public List<Index> getIndex() {
        return index;
    }

    public List<Topic> getTopic() {
        return topic;
    }

    /**
     * One home module: a topic with its video list, plus local-only fields for the list view.
     */
    public static class Index implements entity.MultiItemEntity {

        @SerializedName("topic_id")
        private String topicId;
        @SerializedName("topic_name")
        private String topicName;
        @SerializedName("topic_pic")
        private String topicPic;
        @SerializedName("vod_list")
        private List<Vod> vodList;
        /**
         * Never filled from JSON, so it is 0 after parsing, and getItemType returns 0 until
         * setItemType is called.
         */
        private transient int itemType;
        /**
         * Both banner lists are transient and start null; they change only through their setters,
         * and the getters return whatever list was handed in.
         */
        private transient List<BannerAdv> localBannerAdv1s;
        private transient List<BannerAdv> SDKBannerAdv1s;
        private transient String topicPicBase64;

        public String getTopicId() {
            return topicId;
        }

        public String getTopicName() {
            return topicName;
        }

        public String getTopicPic() {
            return topicPic;
        }

        public List<Vod> getVodList() {
            return vodList;
        }

        public int getItemType() {
            return itemType;
        }

        public void setItemType(int itemType) {
            this.itemType = itemType;
        }

        public void setLocalBannerAdv1s(List<BannerAdv> localBannerAdv1s) {
            this.localBannerAdv1s = localBannerAdv1s;
        }

        public void setSDKBannerAdv1s(List<BannerAdv> SDKBannerAdv1s) {
            this.SDKBannerAdv1s = SDKBannerAdv1s;
        }

        public List<BannerAdv> getLocalBannerAdv1s() {
            return localBannerAdv1s;
        }

        public List<BannerAdv> getSDKBannerAdv1s() {
            return SDKBannerAdv1s;
        }

        public String getTopicPicBase64() {
            return topicPicBase64;
        }

        public void setTopicPicBase64(String topicPicBase64) {
            this.topicPicBase64 = topicPicBase64;
        }

        /**
         * A video card in the module; isHot is the raw JSON string, not a boolean.
         */
        public static class Vod {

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
            @SerializedName("is_hot")
            private String isHot;
            /**
             * Transient, so it is never read from or written to JSON; only setVodPicBase64 sets
             * it.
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

            public String getIsHot() {
                return isHot;
            }

            public String getVodPicBase64() {
                return vodPicBase64;
            }

            public void setVodPicBase64(String vodPicBase64) {
                this.vodPicBase64 = vodPicBase64;
            }
        }
    }

    /**
     * An entry of the topic list, holding only an id, a name and a picture; like Index, it keeps a
     * transient base64 picture that starts null.
     */
    public static class Topic {

        @SerializedName("topic_id")
        private String topicId;
        @SerializedName("topic_name")
        private String topicName;
        @SerializedName("topic_pic")
        private String topicPic;
        private transient String topicPicBase64;

        public String getTopicId() {
            return topicId;
        }

        public String getTopicName() {
            return topicName;
        }

        public String getTopicPic() {
            return topicPic;
        }

        public String getTopicPicBase64() {
            return topicPicBase64;
        }

        public void setTopicPicBase64(String topicPicBase64) {
            this.topicPicBase64 = topicPicBase64;
        }
    }
}
