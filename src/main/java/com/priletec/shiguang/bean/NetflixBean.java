/*
 * Represents one day cell of a calendar grid together with that day's videos. Every field of the
 * outer class is transient, so Gson neither reads nor writes them, and the cell is built in code
 * through the setters. Only the nested VodList entries come from JSON, and their vodPicBase64 is
 * also transient and is set after parsing.
 */
package com.priletec.shiguang.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/** One calendar cell of the Netflix page: a day with its videos, and whether to show the year/month label. */
public class NetflixBean {

    /**
     * The date parts are strings, so ordering or arithmetic on them needs parsing first; a fresh
     * instance holds null here until a setter runs.
     */
    private transient String year;
    private transient String month;
    private transient String day;
    private transient String count;
    private transient List<VodList> list;
    /**
     * Both flags default to false, so a cell shows neither a year nor a month label unless the
     * code that builds it sets them.
     */
    private transient boolean showYearFlag;
    private transient boolean showMonthFlag;

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public List<VodList> getList() {
        return list;
    }

    public void setList(List<VodList> list) {
        this.list = list;
    }

    public boolean getShowYearFlag() {
        return showYearFlag;
    }

    public void setShowYearFlag(boolean showYearFlag) {
        this.showYearFlag = showYearFlag;
    }

    public boolean getShowMonthFlag() {
        return showMonthFlag;
    }

    public void setShowMonthFlag(boolean showMonthFlag) {
        this.showMonthFlag = showMonthFlag;
    }

    /**
     * Gson fills the five annotated fields, and an entry whose reply has no vod_pic key keeps a
     * null vodPic.
     */
    public static class VodList {

        @SerializedName("vod_id")
        private String vodId;
        @SerializedName("vod_name")
        private String vodName;
        @SerializedName("vod_pic")
        private String vodPic;
        @SerializedName("vod_score")
        private String vodScore;
        @SerializedName("type_id")
        private String typeId;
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

        public String getTypeId() {
            return typeId;
        }

        public String getVodPicBase64() {
            return vodPicBase64;
        }

        public void setVodPicBase64(String vodPicBase64) {
            this.vodPicBase64 = vodPicBase64;
        }
    }
}
