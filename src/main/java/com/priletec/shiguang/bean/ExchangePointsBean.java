/*
 * Gson fills this holder from a JSON object with the keys user_coin, user_down_points and
 * user_points, keeping each value as text behind plain getters and setters.
 */
package com.priletec.shiguang.bean;

import com.google.gson.annotations.SerializedName;

public class ExchangePointsBean {

    /**
     * A field stays null if its key is absent, and a JSON number is read as its text, so callers
     * parse and null-check before any arithmetic.
     */
    @SerializedName("user_coin")
    private String userCoin;
    @SerializedName("user_down_points")
    private String userDownPoints;
    @SerializedName("user_points")
    private String userPoints;

    public String getUserCoin() {
        return userCoin;
    }

    public String getUserDownPoints() {
        return userDownPoints;
    }

    public String getUserPoints() {
        return userPoints;
    }

    public void setUserCoin(String userCoin) {
        this.userCoin = userCoin;
    }

    public void setUserDownPoints(String userDownPoints) {
        this.userDownPoints = userDownPoints;
    }

    public void setUserPoints(String userPoints) {
        this.userPoints = userPoints;
    }
}
