/*
 * Holds one episode's name and URL; Gson fills them from JSON, and the setters let code build or
 * change episodes by hand.
 */
package com.priletec.shiguang.bean;

import com.google.gson.annotations.SerializedName;

/** One episode of a line: its name and play URL. */
public class Video {

    @SerializedName("name")
    private String name;
    @SerializedName("url")
    private String url;
    /**
     * Both flags are transient, so Gson ignores them and they start false.
     */
    public transient boolean selected;
    public transient boolean downloadSelected;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
