/*
 * Describes one banner as Gson reads it, with id, type and video ids, a title, an image address
 * and a link, all as strings.
 */
package com.priletec.shiguang.bean;

import com.google.gson.annotations.SerializedName;

/** A banner of /api/app/slideshow. */
public class SlideshowBean {

    @SerializedName("id")
    private String id;
    @SerializedName("type_id")
    private String typeId;
    @SerializedName("vod_id")
    private String vodId;
    @SerializedName("title")
    private String title;
    @SerializedName("pic")
    private String pic;
    @SerializedName("link")
    private String link;
    /**
     * Transient, so Gson skips it; it starts as null and holds only what setPicBase64 is later
     * given.
     */
    private transient String picBase64;

    public String getId() {
        return id;
    }

    public String getTypeId() {
        return typeId;
    }

    public String getVodId() {
        return vodId;
    }

    public String getTitle() {
        return title;
    }

    public String getPic() {
        return pic;
    }

    public String getLink() {
        return link;
    }

    public String getPicBase64() {
        return picBase64;
    }

    public void setPicBase64(String picBase64) {
        this.picBase64 = picBase64;
    }
}
