/*
 * Gson model of the wallet response, holding the coin balance, cash-out ratio and minimum cash-out
 * as the raw strings the server sends.
 */
package com.priletec.shiguang.bean;

import com.google.gson.annotations.SerializedName;

/** The wallet (/api/user/wallet). */
public class WalletBean {

    /**
     * These are strings, not numbers, so callers parse them themselves and get null for a missing
     * key.
     */
    @SerializedName("user_coin")
    private String userCoin;
    @SerializedName("cash_ratio")
    private String cashRatio;
    @SerializedName("cash_min")
    private String cashMin;

    public String getUserCoin() {
        return userCoin;
    }

    public String getCashRatio() {
        return cashRatio;
    }

    public String getCashMin() {
        return cashMin;
    }
}
