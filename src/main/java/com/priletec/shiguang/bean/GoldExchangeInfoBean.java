/*
 * Gson reads a paged JSON response into this holder: count, page and page_total as strings, and
 * list as ExchangeInfo entries, each holding nine server fields plus a selection flag. The outer
 * bean only holds paging data and the list; per-entry state, selection included, lives in
 * ExchangeInfo.
 */
package com.priletec.shiguang.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GoldExchangeInfoBean {

    /**
     * Paging here uses page_total instead of the limit key that GameLobbyBean and the order list
     * beans read, so code cannot treat these beans alike.
     */
    @SerializedName("count")
    private String count;
    @SerializedName("page")
    private String page;
    @SerializedName("page_total")
    private String pageTotal;
    /**
     * Null, not empty, when the key is absent.
     */
    @SerializedName("list")
    private List<ExchangeInfo> list;

    public String getCount() {
        return count;
    }

    public String getPage() {
        return page;
    }

    public String getPageTotal() {
        return pageTotal;
    }

    public List<ExchangeInfo> getList() {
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
     * Stores the reference as given, so selection flags set on its elements are shared with
     * whoever else holds the list.
     */
    public void setList(List<ExchangeInfo> list) {
        this.list = list;
    }

    /**
     * Static so Gson can build it without an outer GoldExchangeInfoBean instance; there is one
     * object per element of list.
     */
    public static class ExchangeInfo {
        @SerializedName("exchange_coin")
        private String exchangeCoin;
        @SerializedName("exchange_content")
        private String exchangeContent;
        @SerializedName("exchange_id")
        private String exchangeId;
        @SerializedName("exchange_name")
        private String exchangeName;
        /**
         * Kept as the raw string from the JSON; nothing here loads or checks it.
         */
        @SerializedName("exchange_pic")
        private String exchangePic;
        @SerializedName("exchange_status")
        private String exchangeStatus;
        @SerializedName("exchange_time")
        private String exchangeTime;
        @SerializedName("exchange_type")
        private String exchangeType;
        /**
         * Text even when the JSON sends a number: 30 reads back as "30", so parse before using it
         * in arithmetic.
         */
        @SerializedName("exchange_vip_day")
        private String exchangeVipDay;
        /**
         * The only unannotated field: it starts false on each decoded entry unless the JSON has a
         * key literally named isSelected, and afterwards only setSelected changes it.
         */
        private boolean isSelected;

        public String getExchangeCoin() {
            return exchangeCoin;
        }

        public String getExchangeContent() {
            return exchangeContent;
        }

        public String getExchangeId() {
            return exchangeId;
        }

        public String getExchangeName() {
            return exchangeName;
        }

        public String getExchangePic() {
            return exchangePic;
        }

        public String getExchangeStatus() {
            return exchangeStatus;
        }

        public String getExchangeTime() {
            return exchangeTime;
        }

        public String getExchangeType() {
            return exchangeType;
        }

        public String getExchangeVipDay() {
            return exchangeVipDay;
        }

        public void setExchangeCoin(String exchangeCoin) {
            this.exchangeCoin = exchangeCoin;
        }

        public void setExchangeContent(String exchangeContent) {
            this.exchangeContent = exchangeContent;
        }

        public void setExchangeId(String exchangeId) {
            this.exchangeId = exchangeId;
        }

        public void setExchangeName(String exchangeName) {
            this.exchangeName = exchangeName;
        }

        public void setExchangePic(String exchangePic) {
            this.exchangePic = exchangePic;
        }

        public void setExchangeStatus(String exchangeStatus) {
            this.exchangeStatus = exchangeStatus;
        }

        public void setExchangeTime(String exchangeTime) {
            this.exchangeTime = exchangeTime;
        }

        public void setExchangeType(String exchangeType) {
            this.exchangeType = exchangeType;
        }

        public void setExchangeVipDay(String exchangeVipDay) {
            this.exchangeVipDay = exchangeVipDay;
        }

        public boolean isSelected() {
            return isSelected;
        }

        /**
         * Affects only this entry; clearing the others for a single selection is up to the caller.
         */
        public void setSelected(boolean selected) {
            this.isSelected = selected;
        }
    }
}
