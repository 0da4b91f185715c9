/*
 * Maps one page of favourites: pageTotal as a string and a list of VodFav entries, each holding an
 * id, a time, the video's data and a transient checked flag kept only in memory.
 */
package com.priletec.shiguang.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/** A page of favourite videos (/api/app/favHistory). */
public class VodFavHistoryBean {

    @SerializedName("page_total")
    private String pageTotal;
    @SerializedName("list")
    private List<VodFav> list;

    public String getPageTotal() {
        return pageTotal;
    }

    public List<VodFav> getList() {
        return list;
    }

    public static class VodFav {

        @SerializedName("fav_id")
        private String favId;
        /**
         * Unlike the other fields this is a long, so Gson parses it as a number: a non-numeric
         * value makes the whole parse fail, and an absent key leaves 0.
         */
        @SerializedName("fav_time")
        private long favTime;
        /**
         * Null when data is missing, so getData().getVodId() needs a null check first.
         */
        @SerializedName("data")
        private Data data;
        /**
         * Transient and public, so it is never read from JSON and is false after parsing.
         */
        public transient boolean is_checked;

        public String getFavId() {
            return favId;
        }

        public long getFavTime() {
            return favTime;
        }

        public Data getData() {
            return data;
        }

        public static class Data {

            @SerializedName("vod_id")
            private String vodId;
            @SerializedName("vod_name")
            private String vodName;
            @SerializedName("vod_pic")
            private String vodPic;
            @SerializedName("vod_remarks")
            private String vodRemarks;
            @SerializedName("type_id")
            private String typeId;
            /**
             * Set only through setVodPicBase64, because Gson skips transient fields.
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

            public String getVodRemarks() {
                return vodRemarks;
            }

            public String getTypeId() {
                return typeId;
            }

            public String getVodPicBase64() {
                return vodPicBase64;
            }

            public void setVodPicBase64(String vodPicBase64) {
                this.vodPicBase64 = vodPicBase64;
            }
        }
    }
}
