/*
 * Gson reads a paged JSON response into this holder, with count, page and page_total as strings
 * and list as ExchangeRecord entries, using the same paging keys as GoldExchangeInfoBean. Each
 * entry maps nine elog_ keys to strings, and neither class converts, validates or derives
 * anything, so parsing and status checks fall to the caller.
 */
package com.priletec.shiguang.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GoldExchangeRecordBean {

    /**
     * There is no limit key here, only page_total, so the page size is not available from this
     * bean.
     */
    @SerializedName("count")
    private String count;
    @SerializedName("page")
    private String page;
    @SerializedName("page_total")
    private String pageTotal;
    /**
     * Null, not empty, when the JSON omits list.
     */
    @SerializedName("list")
    private List<ExchangeRecord> list;

    public String getCount() {
        return count;
    }

    public String getPage() {
        return page;
    }

    public String getPageTotal() {
        return pageTotal;
    }

    public List<ExchangeRecord> getList() {
        return list;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public void setPageTotal(String pageTotal) {
        this.pageTotal = pageTotal;
    }

    /**
     * Stores the reference without copying, so the caller and the bean share one list.
     */
    public void setList(List<ExchangeRecord> list) {
        this.list = list;
    }


    /**
     * Static so Gson can create it on its own; unlike GoldExchangeInfoBean.ExchangeInfo it has no
     * selection flag.
     */
    public static class ExchangeRecord {
        /**
         * Text even for a JSON number: 5 reads back as "5", so parse before summing entries.
         */
        @SerializedName("elog_coin")
        private String elogCoin;
        @SerializedName("elog_id")
        private String elogId;
        @SerializedName("elog_name")
        private String elogName;
        @SerializedName("elog_remarks")
        private String elogRemarks;
        /**
         * Remarks and reply are two independent strings, and either may be null when its key is
         * missing.
         */
        @SerializedName("elog_reply")
        private String elogReply;
        /**
         * An uninterpreted status string; compare it with equals rather than ==.
         */
        @SerializedName("elog_status")
        private String elogStatus;
        /**
         * elog_time and elog_uptime are two separate raw strings; nothing here converts or orders
         * them.
         */
        @SerializedName("elog_time")
        private String elogTime;
        @SerializedName("elog_type")
        private String elogType;
        @SerializedName("elog_uptime")
        private String elogUptime;

        public String getElogCoin() {
            return elogCoin;
        }

        public String getElogId() {
            return elogId;
        }

        public String getElogName() {
            return elogName;
        }

        public String getElogRemarks() {
            return elogRemarks;
        }

        public String getElogReply() {
            return elogReply;
        }

        public String getElogStatus() {
            return elogStatus;
        }

        public String getElogTime() {
            return elogTime;
        }

        public String getElogType() {
            return elogType;
        }

        public String getElogUptime() {
            return elogUptime;
        }

        public void setElogCoin(String elogCoin) {
            this.elogCoin = elogCoin;
        }

        public void setElogId(String elogId) {
            this.elogId = elogId;
        }

        public void setElogName(String elogName) {
            this.elogName = elogName;
        }

        public void setElogRemarks(String elogRemarks) {
            this.elogRemarks = elogRemarks;
        }

        public void setElogReply(String elogReply) {
            this.elogReply = elogReply;
        }

        public void setElogStatus(String elogStatus) {
            this.elogStatus = elogStatus;
        }

        public void setElogTime(String elogTime) {
            this.elogTime = elogTime;
        }

        public void setElogType(String elogType) {
            this.elogType = elogType;
        }

        public void setElogUptime(String elogUptime) {
            this.elogUptime = elogUptime;
        }
    }
}
