/*
 * Gson model of an ad slot: id, type, one image and link or a picture list, and a size. Every
 * value is text and stays null when its key is absent.
 */
package com.priletec.shiguang.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/** An ad slot of advconf (banner_adv1/banner_adv2 lists). */
public class BannerAdv {

    @SerializedName("adv_id")
    private String advId;
    @SerializedName("adv_type")
    private String advType;
    @SerializedName("adv_image")
    private String advImage;
    @SerializedName("adv_link")
    private String advLink;
    /**
     * adv_pics and adv_size stay null when absent, while an empty JSON list gives an empty List.
     */
    @SerializedName("adv_pics")
    private List<AdvPics> advPics;
    @SerializedName("adv_size")
    private AdvSize advSize;

    public String getAdvId() {
        return advId;
    }

    public String getAdvType() {
        return advType;
    }

    public String getAdvImage() {
        return advImage;
    }

    public String getAdvLink() {
        return advLink;
    }

    public List<AdvPics> getAdvPics() {
        return advPics;
    }

    public AdvSize getAdvSize() {
        return advSize;
    }

    /**
     * Width and height stay strings; a reader that needs numbers must parse them and handle null
     * or non-numeric text itself.
     */
    public static class AdvSize {

        @SerializedName("width")
        private String width;
        @SerializedName("height")
        private String height;

        public String getWidth() {
            return width;
        }

        public String getHeight() {
            return height;
        }
    }
}
