/*
 * Turns a details answer into a play-ready form: setVideo copies the data fields, then builds one
 * flag per usable line and, under the same key, that line's episodes as VodSeries. seriesFlags and
 * seriesMap are rebuilt from scratch on each call, in server order, while playFlag, playIndex and
 * the other viewer fields are left as they were. reverse flips every episode list in place. Since
 * VodInfo and its nested types are Serializable and have public fields, callers read and change
 * state directly.
 */
package com.priletec.shiguang.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * A video as the player and the history keep it: its data, the play lines (seriesFlags, keyed by
 * line key) with their episodes (seriesMap), and where the viewer is (playFlag, playIndex, ...).
 * Saved as JSON in the watch history.
 */
public class VodInfo implements Serializable {

    public String id;
    public String tid;
    public String name;
    public String type;
    public String pic;
    public String lang;
    public String area;
    public String year;
    public String state;
    public String note;
    public String score;
    public String des;
    public List<String> actor;
    public List<String> director;
    public String sourceKey;
    public String vodScreenType;
    public String filePath;
    public String vodPicBase64;
    public long time;
    public boolean is_checked;

    /** The line being played (its key), the episode index in it, and that episode's name and URL. */
    public String playFlag;
    public int playIndex;
    public String playNote;
    public String playUrl;
    /** The player settings saved for this video (JSON text). */
    public String playerCfg;
    /** True when the episode lists are shown last-first. */
    public boolean reverseSort;

    public List<VodSeriesFlag> seriesFlags;
    public LinkedHashMap<String, List<VodSeries>> seriesMap;

    /** Takes the details answer: the video's data and its lines with their episodes. */
    public void setVideo(VodDetailsBean video) {
        id = video.getVodId();
        tid = video.getTypeId();
        name = video.getVodName();
        pic = video.getVodPic();
        area = video.getVodArea();
        year = video.getVodYear();
        lang = video.getVodLang();
        score = video.getVodScore();
        note = video.getVodRemarks();
        des = video.getVodContent();
        // new ArrayList copies the list, so later changes to the bean's actor list do not reach
        // this one, and a null list gives an empty one.
        actor = video.getVodActor() == null ? new ArrayList<>() : new ArrayList<>(video.getVodActor());
        director = new ArrayList<>();
        if (video.getVodDirector() != null && !video.getVodDirector().isEmpty()) {
            director.add(video.getVodDirector());
        }
        seriesFlags = new ArrayList<>();
        seriesMap = new LinkedHashMap<>();
        if (video.getVodPlayUrl() == null) {
            return;
        }
        for (VodDetailsBean.VodPlayUrl line : video.getVodPlayUrl()) {
            // A line is dropped when it, its key or its episode list is null, or when it has no
            // episodes; for example, line a with two episodes and line b with none give
            // seriesFlags [a] and seriesMap {a: two episodes}.
            if (line == null || line.getKey() == null || line.getList() == null || line.getList().isEmpty()) {
                continue;
            }
            List<VodSeries> episodes = new ArrayList<>();
            for (Video v : line.getList()) {
                episodes.add(new VodSeries(line.getName(), line.getKey(), v.getName(), v.getUrl(), line.getAd()));
            }
            seriesFlags.add(new VodSeriesFlag(line.getKey()));
            // A repeated key adds a second flag with the same name, while put keeps only the later
            // line's episodes under that key.
            seriesMap.put(line.getKey(), episodes);
        }
    }

    /** Reverses the episode order of every line. */
    public void reverse() {
        if (seriesMap == null) {
            return;
        }
        for (List<VodSeries> episodes : seriesMap.values()) {
            // Reverses in place without touching reverseSort or playIndex: in a five-episode line,
            // index 1 becomes index 3, so a caller that tracks the current episode must map i to
            // size - 1 - i. A second call restores the original order.
            Collections.reverse(episodes);
        }
    }

    /** A play line (its key) and whether it is the selected one. */
    public static class VodSeriesFlag implements Serializable {

        public String name;
        /**
         * setVideo leaves this false for every line, so no line is selected until a caller sets
         * one.
         */
        public boolean selected;

        /**
         * Leaves name null, so the public fields must be filled afterwards.
         */
        public VodSeriesFlag() {
        }

        public VodSeriesFlag(String name) {
            this.name = name;
        }
    }

    /** One episode: the line's name and key, the episode's name and URL, and the line's ad flag ("1" = ad). */
    public static class VodSeries implements Serializable {

        public String flag;
        public String key;
        public String name;
        public String url;
        public String ad;
        public boolean selected;

        public VodSeries() {
        }

        public VodSeries(String flag, String key, String name, String url, String ad) {
            this.flag = flag;
            this.key = key;
            this.name = name;
            this.url = url;
            this.ad = ad;
        }
    }
}
