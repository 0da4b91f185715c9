/*
 * Maps the live studio reply: list is a StudioZoom object holding four StudioVod lists under the
 * keys ys, ws, fj and qt. Each StudioVod carries string fields from JSON plus two transient ones,
 * a picture string and a checked flag, which the reply never fills. The static header factory lets
 * the same type serve as a titled row among real studios.
 */
package com.priletec.shiguang.bean;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

/** The live studios (/api/live/list), grouped by type in list. */
public class StudioVodListBean {

    /**
     * Holds one StudioZoom object, so a reply carrying an array under this key fails Gson parsing.
     */
    @SerializedName("list")
    private StudioZoom list;

    public StudioZoom getList() {
        return list;
    }

    public static class StudioVod implements Serializable {

        @SerializedName("live_id")
        private String liveId;
        @SerializedName("live_name")
        private String liveName;
        @SerializedName("live_pic")
        private String livePic;
        @SerializedName("live_url")
        private String liveUrl;
        @SerializedName("live_online")
        private String liveOnline;
        @SerializedName("live_favor")
        private String liveFavor;
        @SerializedName("live_type")
        private String liveType;
        @SerializedName("is_live")
        private String isLive;
        /**
         * Both transient fields are skipped by Gson and by Java serialization, so a studio read
         * back from its serialized form has a null picture string and is_checked set to false.
         */
        private transient String livePicBase64;
        public transient boolean is_checked;

        public String getLiveId() {
            return liveId;
        }

        /** Makes a group header row of the studio search grid: a name and no live id. */
        public static StudioVod header(String name) {
            // Every field except liveName stays null, so getters such as getLiveId and getLiveUrl
            // return null on a header row.
            StudioVod header = new StudioVod();
            header.liveName = name;
            return header;
        }

        public String getLiveName() {
            return liveName;
        }

        public String getLivePic() {
            return livePic;
        }

        public String getLiveUrl() {
            return liveUrl;
        }

        public String getLiveOnline() {
            return liveOnline;
        }

        public String getLiveFavor() {
            return liveFavor;
        }

        public void setLiveFavor(String liveFavor) {
            this.liveFavor = liveFavor;
        }

        public String getLiveType() {
            return liveType;
        }

        public String getIsLive() {
            return isLive;
        }

        public String getLivePicBase64() {
            return livePicBase64;
        }

        public void setLivePicBase64(String livePicBase64) {
            this.livePicBase64 = livePicBase64;
        }
    }

    /** The studios grouped by their type. */
    public static class StudioZoom {

        /**
         * Each list stays null when its key is missing from the reply, so callers must check it
         * before iterating.
         */
        @SerializedName("ys")
        private List<StudioVod> ys;
        @SerializedName("ws")
        private List<StudioVod> ws;
        @SerializedName("fj")
        private List<StudioVod> fj;
        @SerializedName("qt")
        private List<StudioVod> qt;

        public List<StudioVod> getYs() {
            return ys;
        }

        public List<StudioVod> getWs() {
            return ws;
        }

        public List<StudioVod> getFj() {
            return fj;
        }

        public List<StudioVod> getQt() {
            return qt;
        }
    }
}
