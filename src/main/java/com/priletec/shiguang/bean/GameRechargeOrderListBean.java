/*
 * Wraps one page of GameRechargeOrderBean results from JSON, with count, limit and page kept as
 * strings beside the list.
 */
package com.priletec.shiguang.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GameRechargeOrderListBean {

    @SerializedName("count")
    private String count;
    @SerializedName("limit")
    private String limit;
    @SerializedName("page")
    private String page;
    /**
     * Null rather than empty when the JSON lacks a list key.
     */
    @SerializedName("list")
    private List<GameRechargeOrderBean> list;

    public String getCount() {
        return count;
    }

    public String getLimit() {
        return limit;
    }

    public String getPage() {
        return page;
    }

    public List<GameRechargeOrderBean> getList() {
        return list;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public void setLimit(String limit) {
        this.limit = limit;
    }

    public void setPage(String page) {
        this.page = page;
    }

    /**
     * The parameter name differs from the field, but it still replaces list by reference with no
     * copy.
     */
    public void setList(List<GameRechargeOrderBean> orderBeanList) {
        this.list = orderBeanList;
    }
}
