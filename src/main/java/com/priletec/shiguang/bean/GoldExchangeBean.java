/*
 * Gson fills exchange_down_points, exchange_points and user_coin into three strings; user_coin is
 * the same key ExchangePointsBean and ExchangeVipBean read.
 */
package com.priletec.shiguang.bean;

import com.google.gson.annotations.SerializedName;

public class GoldExchangeBean {

    /**
     * All three stay text and are null when missing, so arithmetic on them needs a null check and
     * a parse.
     */
    @SerializedName("exchange_down_points")
    private String exchangeDownPoints;
    @SerializedName("exchange_points")
    private String exchangePoints;
    @SerializedName("user_coin")
    private String userCoin;

    public String getExchangeDownPoints() {
        return exchangeDownPoints;
    }

    public String getExchangePoints() {
        return exchangePoints;
    }

    public String getUserCoin() {
        return userCoin;
    }

    public void setExchangeDownPoints(String exchangeDownPoints) {
        this.exchangeDownPoints = exchangeDownPoints;
    }

    public void setExchangePoints(String exchangePoints) {
        this.exchangePoints = exchangePoints;
    }

    public void setUserCoin(String userCoin) {
        this.userCoin = userCoin;
    }

}
