/*
 * Gson model with the single url string, null when it is missing.
 */
package com.priletec.shiguang.bean;

import com.google.gson.annotations.SerializedName;

/** The answer of /api/game/playUrl: the game's page. */
public class GamePlayUrlBean {

    @SerializedName("url")
    private String url;

    public String getUrl() {
        return url;
    }
}
