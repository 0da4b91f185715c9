/*
 * Gson model with the single string user_coin, null when the key is absent.
 */
package com.priletec.shiguang.bean;

import com.google.gson.annotations.SerializedName;

/** The answer of a cash withdrawal: the coins left. */
public class CupWithdrawBean {

    @SerializedName("user_coin")
    private String userCoin;

    public String getUserCoin() {
        return userCoin;
    }
}
