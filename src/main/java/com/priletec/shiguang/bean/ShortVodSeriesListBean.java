/*
 * Holds one playback line: name, key and ad strings, an episode count, and its list of Video
 * entries.
 */
package com.priletec.shiguang.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/** The episodes of one line (/api/vod/play). */
public class ShortVodSeriesListBean {

    @SerializedName("name")
    private String name;
    @SerializedName("key")
    private String key;
    @SerializedName("ad")
    private String ad;
    /**
     * An int, so a reply without count leaves 0 rather than null; the value is taken as given and
     * is not derived from the list size.
     */
    @SerializedName("count")
    private int count;
    @SerializedName("list")
    private List<Video> list;

    public String getName() {
        return name;
    }

    public String getKey() {
        return key;
    }

    public String getAd() {
        return ad;
    }

    public int getCount() {
        return count;
    }

    public List<Video> getList() {
        return list;
    }
}
