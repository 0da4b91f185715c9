/*
 * Gson model of one page of received coins: the page count as text and the list of rows.
 */
package com.priletec.shiguang.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/** Coins received (/api/coin/coinUserList). */
public class GoldReceiveRecordBean {

    @SerializedName("page_total")
    private String pageTotal;
    /**
     * Null when the key is missing and empty for [], so a reader checks both before paging.
     */
    @SerializedName("list")
    private List<ReceiveRecord> list;

    public String getPageTotal() {
        return pageTotal;
    }

    public List<ReceiveRecord> getList() {
        return list;
    }

    /**
     * Has the same keys as GoldHistoryBean.History but is a distinct type, so moving a row between
     * the two means copying its fields.
     */
    public static class ReceiveRecord {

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
