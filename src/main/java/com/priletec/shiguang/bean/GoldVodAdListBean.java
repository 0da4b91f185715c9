/*
 * Gson model holding one list of video ads, null when the key is absent.
 */
package com.priletec.shiguang.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/** Video ads of the make-money tab (/api/task/taskAdvList). */
public class GoldVodAdListBean {

    @SerializedName("list")
    private List<VodAd> list;

    public List<VodAd> getList() {
        return list;
    }

    /**
     * Each ad keeps its id, play value and link as strings, and any of them is null when its key
     * is missing.
     */
    public static class VodAd {

        @SerializedName("adv_id")
        private String advId;
        @SerializedName("adv_play")
        private String advPlay;
        @SerializedName("adv_link")
        private String advLink;

        public String getAdvId() {
            return advId;
        }

        public String getAdvPlay() {
            return advPlay;
        }

        public String getAdvLink() {
            return advLink;
        }
    }
}
