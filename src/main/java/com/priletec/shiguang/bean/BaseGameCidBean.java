/*
 * Gson model of one lobby category: its cid and name as strings, each null when the key is absent.
 */
package com.priletec.shiguang.bean;

import com.google.gson.annotations.SerializedName;

/** A category of the game lobby. */
public class BaseGameCidBean {

    @SerializedName("cid")
    private String cid;
    @SerializedName("name")
    private String name;

    public String getCid() {
        return cid;
    }

    public String getName() {
        return name;
    }
}
