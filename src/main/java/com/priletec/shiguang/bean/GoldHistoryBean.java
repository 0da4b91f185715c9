/*
 * Gson model of one page of the coin log: three totals and the page count as strings, plus a list
 * of History rows.
 */
package com.priletec.shiguang.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/** The coin log (/api/user/clogList) with the user's totals. */
public class GoldHistoryBean {

    @SerializedName("invite_num")
    private String inviteNum;
    @SerializedName("active_num")
    private String activeNum;
    @SerializedName("coin_num")
    private String coinNum;
    /**
     * page_total is text. Comparing it with a page number needs parsing, and the caller handles
     * null or non-numeric values.
     */
    @SerializedName("page_total")
    private String pageTotal;
    /**
     * list is null when the key is missing and empty for [], and both mean the page has no rows.
     */
    @SerializedName("list")
    private List<History> list;

    public String getInviteNum() {
        return inviteNum;
    }

    public String getActiveNum() {
        return activeNum;
    }

    public String getCoinNum() {
        return coinNum;
    }

    public String getPageTotal() {
        return pageTotal;
    }

    public List<History> getList() {
        return list;
    }

    /**
     * Each row keeps its name, coin amount, time and remarks exactly as given; none of them is
     * parsed.
     */
    public static class History {

        @SerializedName("clog_name")
        private String clogName;
        @SerializedName("clog_coin")
        private String clogCoin;
        @SerializedName("clog_time")
        private String clogTime;
        @SerializedName("clog_remarks")
        private String clogRemarks;

        public String getClogName() {
            return clogName;
        }

        public String getClogCoin() {
            return clogCoin;
        }

        public String getClogTime() {
            return clogTime;
        }

        public String getClogRemarks() {
            return clogRemarks;
        }
    }
}
