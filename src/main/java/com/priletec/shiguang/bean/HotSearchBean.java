/*
 * Gson model of one hot-search entry: its own id, the video id and the display name, each null
 * when absent.
 */
package com.priletec.shiguang.bean;

import com.google.gson.annotations.SerializedName;

/** A hot search entry. */
public class HotSearchBean {

    @SerializedName("id")
    private String id;
    @SerializedName("vod_id")
    private String vodId;
    @SerializedName("name")
    private String name;

    public String getId() {
        return id;
    }

    public String getVodId() {
        return vodId;
    }

    public String getName() {
        return name;
    }
}
