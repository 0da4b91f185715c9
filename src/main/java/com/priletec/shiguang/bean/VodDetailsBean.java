/*
 * Maps the details answer into the video's descriptive fields, its up and down counters, the
 * viewer's fav, up and down marks, its play lines and a hot list. The counters and marks have
 * setters so they can be changed in place, while the descriptive fields are read-only.
 * VodInfo.setVideo reads this object to build its play lines and episodes. The transient fields
 * playIndex, VodPlayUrl.selected and HotList.vodPicBase64 are never parsed, so they start at 0,
 * false and null.
 */
package com.priletec.shiguang.bean;

import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;
import java.util.List;

/** A video's details (/api/vod/details): its data, counters, the viewer's marks and the play lines. */
public class VodDetailsBean {

    @SerializedName("vod_id")
    private String vodId;
    @SerializedName("vod_name")
    private String vodName;
    @SerializedName("vod_pic")
    private String vodPic;
    @SerializedName("vod_content")
    private String vodContent;
    @SerializedName("vod_blurb")
    private String vodBlurb;
    /**
     * Actors come as a list but the director as a single string; VodInfo.setVideo copies the actor
     * list, using an empty list when it is null, and wraps a non-empty director into a one-element
     * list.
     */
    @SerializedName("vod_actor")
    private List<String> vodActor;
    @SerializedName("vod_director")
    private String vodDirector;
    @SerializedName("vod_class")
    private List<String> vodClass;
    @SerializedName("vod_area")
    private String vodArea;
    @SerializedName("vod_lang")
    private String vodLang;
    @SerializedName("vod_year")
    private String vodYear;
    @SerializedName("vod_score")
    private String vodScore;
    @SerializedName("vod_remarks")
    private String vodRemarks;
    @SerializedName("type_id")
    private String typeId;
    /**
     * The counts are kept as strings, so a caller adjusting them must parse, change and write back
     * the text, for example turning "41" into "42" through setVodUp.
     */
    @SerializedName("vod_up")
    private String vodUp;
    @SerializedName("vod_down")
    private String vodDown;
    @SerializedName("is_fav")
    private String isFav;
    @SerializedName("is_up")
    private String isUp;
    @SerializedName("is_down")
    private String isDown;
    /**
     * Each entry is one play line, and the server's order is the order that VodInfo.setVideo keeps
     * in seriesFlags and seriesMap.
     */
    @SerializedName("vod_play_url")
    private List<VodPlayUrl> vodPlayUrl;
    @SerializedName("hot_list")
    private List<HotList> hotList;
    /**
     * Transient and public, so Gson skips it and it starts at 0; callers set it directly.
     */
    public transient int playIndex;

    public String getVodId() {
        return vodId;
    }

    public String getVodName() {
        return vodName;
    }

    public String getVodPic() {
        return vodPic;
    }

    public String getVodContent() {
        return vodContent;
    }

    public String getVodBlurb() {
        return vodBlurb;
    }

    public List<String> getVodActor() {
        return vodActor;
    }

    public String getVodDirector() {
        return vodDirector;
    }

    public List<String> getVodClass() {
        return vodClass;
    }

    public String getVodArea() {
        return vodArea;
    }

    public String getVodLang() {
        return vodLang;
    }

    public String getVodYear() {
        return vodYear;
    }

    public String getVodScore() {
        return vodScore;
    }

    public String getVodRemarks() {
        return vodRemarks;
    }

    public String getTypeId() {
        return typeId;
    }

    public String getVodUp() {
        return vodUp;
    }

    public void setVodUp(String vodUp) {
        this.vodUp = vodUp;
    }

    public String getVodDown() {
        return vodDown;
    }

    public void setVodDown(String vodDown) {
        this.vodDown = vodDown;
    }

    public String getIsFav() {
        return isFav;
    }

    public void setIsFav(String isFav) {
        this.isFav = isFav;
    }

    public String getIsUp() {
        return isUp;
    }

    public void setIsUp(String isUp) {
        this.isUp = isUp;
    }

    public String getIsDown() {
        return isDown;
    }

    public void setIsDown(String isDown) {
        this.isDown = isDown;
    }

    public List<VodPlayUrl> getVodPlayUrl() {
        return vodPlayUrl;
    }

    public List<HotList> getHotList() {
        return hotList;
    }

    /**
     * One play line: a key, a name, an ad flag, an episode count and the episodes. count is a
     * separate JSON value, so setList does not update it; after replacing the list, call setCount
     * if the two should match.
     */
    public static class VodPlayUrl {

        @SerializedName("key")
        private String key;
        @SerializedName("name")
        private String name;
        @SerializedName("ad")
        private String ad;
        @SerializedName("count")
        private String count;
        /**
         * Declared as ArrayList rather than List, so Gson builds an ArrayList here and setList
         * accepts only an ArrayList.
         */
        @SerializedName("list")
        private ArrayList<Video> list;
        /**
         * Transient, so it is false after parsing; it is a separate field from
         * VodInfo.VodSeriesFlag.selected.
         */
        public transient boolean selected;

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getAd() {
            return ad;
        }

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public ArrayList<Video> getList() {
            return list;
        }

        public void setList(ArrayList<Video> list) {
            this.list = list;
        }
    }

    /**
     * A related video card; its base64 picture is transient and stays null until setVodPicBase64
     * is called.
     */
    public static class HotList {

        @SerializedName("vod_id")
        private String vodId;
        @SerializedName("vod_name")
        private String vodName;
        @SerializedName("vod_pic")
        private String vodPic;
        @SerializedName("vod_score")
        private String vodScore;
        @SerializedName("vod_remarks")
        private String vodRemarks;
        @SerializedName("is_hot")
        private String isHot;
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

        public String getVodScore() {
            return vodScore;
        }

        public String getVodRemarks() {
            return vodRemarks;
        }

        public String getIsHot() {
            return isHot;
        }

        public String getVodPicBase64() {
            return vodPicBase64;
        }

        public void setVodPicBase64(String vodPicBase64) {
            this.vodPicBase64 = vodPicBase64;
        }
    }
}
