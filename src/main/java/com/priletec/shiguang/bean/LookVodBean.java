/*
 * Carries the single is_fav value Gson reads from a reply, which stays null when the key is
 * absent.
 */
package com.priletec.shiguang.bean;

import com.google.gson.annotations.SerializedName;

/** The data of a lookVod answer. */
public class LookVodBean {

    @SerializedName("is_fav")
    private String isFav;

    public String getIsFav() {
        return isFav;
    }
}
