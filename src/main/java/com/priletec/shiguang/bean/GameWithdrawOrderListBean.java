/*
 * Wraps one page of GameWithdrawOrderBean entries with count, limit and page, all as strings, in
 * the same shape as GameRechargeOrderListBean.
 */
package com.priletec.shiguang.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GameWithdrawOrderListBean {

    @SerializedName("count")
    private String count;
    @SerializedName("limit")
    private String limit;
    @SerializedName("page")
    private String page;
    /**
     * Null rather than empty when the JSON omits list.
     */
    @SerializedName("list")
    private List<GameWithdrawOrderBean> list;

    public String getCount() {
        return count;
    }

    public String getLimit() {
        return limit;
    }

    public String getPage() {
        return page;
    }

    public List<GameWithdrawOrderBean> getList() {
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
     * Replaces list with the given reference, not a copy, so the caller and the bean share one
     * list.
     */
    public void setList(List<GameWithdrawOrderBean> orderBeanList) {
        this.list = orderBeanList;
    }
}
