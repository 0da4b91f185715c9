/*
 * Gson fills the private fields by their @SerializedName keys, and any key missing from the JSON
 * leaves its field null.
 */
package com.priletec.shiguang.bean;

import com.google.gson.annotations.SerializedName;

/** One picture of a multi-picture ad (adv_type "4"); type "1" is a video. */
public class AdvPics {

    @SerializedName("id")
    private String id;
    @SerializedName("image")
    private String image;
    @SerializedName("link")
    private String link;
    @SerializedName("type")
    private String type;

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    /**
     * setImage and setLink replace the parsed values in place; id and type have getters only.
     */
    public void setImage(String image) {
        this.image = image;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getType() {
        return type;
    }
}
