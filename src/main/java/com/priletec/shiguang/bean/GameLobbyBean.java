/*
 * Gson reads one page of a listing into this holder: count, limit and page arrive as text, next to
 * a category list of BaseGameCidBean and a list of BaseGameBean, and the getters return the stored
 * objects directly.
 */
package com.priletec.shiguang.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GameLobbyBean {

    /**
     * These stay strings even when the JSON sends numbers, so paging math needs a null check and a
     * parse first.
     */
    @SerializedName("count")
    private String count;
    @SerializedName("limit")
    private String limit;
    @SerializedName("page")
    private String page;
    /**
     * Either list is null, not empty, when its key is absent, so code that iterates them must
     * check first.
     */
    @SerializedName("category")
    private List<BaseGameCidBean> category;
    @SerializedName("list")
    private List<BaseGameBean> list;

    public List<BaseGameCidBean> getCategory() {
        return category;
    }

    public String getCount() {
        return count;
    }

    public String getLimit() {
        return limit;
    }

    public List<BaseGameBean> getList() {
        return list;
    }

    public String getPage() {
        return page;
    }

    /**
     * Stores the caller's list reference without copying, so later edits to that list show through
     * the bean.
     */
    public void setCategory(List<BaseGameCidBean> category) {
        this.category = category;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public void setLimit(String limit) {
        this.limit = limit;
    }

    public void setList(List<BaseGameBean> list) {
        this.list = list;
    }

    public void setPage(String page) {
        this.page = page;
    }

}
