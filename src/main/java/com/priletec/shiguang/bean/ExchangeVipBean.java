/*
 * Gson maps the keys user_coin, user_end_time and user_vip onto three string fields, read and
 * replaced through plain getters and setters.
 */
package com.priletec.shiguang.bean;

import com.google.gson.annotations.SerializedName;

public class ExchangeVipBean {

    @SerializedName("user_coin")
    private String userCoin;
    /**
     * Kept as raw text with no date parsing, so its format is whatever the JSON carries, and it is
     * null if the key is missing.
     */
    @SerializedName("user_end_time")
    private String userEndTime;
    @SerializedName("user_vip")
    private String userVip;

    public String getUserCoin() {
        return userCoin;
    }

    public String getUserEndTime() {
        return userEndTime;
    }

    public String getUserVip() {
        return userVip;
    }

    public void setUserCoin(String userCoin) {
        this.userCoin = userCoin;
    }

    public void setUserEndTime(String userEndTime) {
        this.userEndTime = userEndTime;
    }

    public void setUserVip(String userVip) {
        this.userVip = userVip;
    }
}
