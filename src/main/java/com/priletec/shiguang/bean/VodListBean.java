/*
 * Holds one page of the video list as Gson parses it: the page count and the videos. Each VodBean
 * also carries display state that is set after parsing, such as its row type, banner ads and a
 * Base64 picture. That state is transient, so Gson neither reads it from nor writes it to JSON.
 */
package com.priletec.shiguang.bean;

import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;
import java.util.List;

/** A page of videos (/api/app/vodList, /api/app/searchList). */
public class VodListBean {

    /**
     * Kept as the raw string from the response. It is null when the key is absent, so any caller
     * comparing pages must parse it and handle that case.
     */
    @SerializedName("page_total")
    private String pageTotal;
    /**
     * Null rather than empty when the response has no list key, because Gson leaves a missing
     * field unset.
     */
    @SerializedName("list")
    private List<VodBean> list;

    public String getPageTotal() {
        return pageTotal;
    }

    public List<VodBean> getList() {
        return list;
    }

    /**
     * Gson builds each video through the implicit no-argument constructor, so field initializers
     * run and every parsed video starts as item type 2.
     */
    public static class VodBean implements entity.MultiItemEntity {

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
        @SerializedName("type_id")
        private String typeId;
        @SerializedName("is_hot")
        private String isHot;
        /** 1: a banner row of the channel list; 2 (every video): a cover card. */
        private transient int itemType = 2;
        /**
         * Banner ads for a row of item type 1. They are set only through the setters and stay null
         * on every video parsed from JSON.
         */
        private transient ArrayList<BannerAdv> localClasslistBannerAdv1s;
        private transient ArrayList<BannerAdv> SDKClasslistBannerAdv1s;
        /**
         * Filled only by setVodPicBase64. Until then it is null, whatever vod_pic holds.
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

        public String getTypeId() {
            return typeId;
        }

        public String getIsHot() {
            return isHot;
        }

        public int getItemType() {
            return itemType;
        }

        /**
         * Changing this moves an object between the banner-row case (1) and the card case (2). No
         * other field is adjusted to match.
         */
        public void setItemType(int itemType) {
            this.itemType = itemType;
        }

        public ArrayList<BannerAdv> getLocalClasslistBannerAdv1s() {
            return localClasslistBannerAdv1s;
        }

        public void setLocalClasslistBannerAdv1s(ArrayList<BannerAdv> localClasslistBannerAdv1s) {
            this.localClasslistBannerAdv1s = localClasslistBannerAdv1s;
        }

        public ArrayList<BannerAdv> getSDKClasslistBannerAdv1s() {
            return SDKClasslistBannerAdv1s;
        }

        public void setSDKClasslistBannerAdv1s(ArrayList<BannerAdv> SDKClasslistBannerAdv1s) {
            this.SDKClasslistBannerAdv1s = SDKClasslistBannerAdv1s;
        }

        public String getVodPicBase64() {
            return vodPicBase64;
        }

        public void setVodPicBase64(String vodPicBase64) {
            this.vodPicBase64 = vodPicBase64;
        }
    }
}
