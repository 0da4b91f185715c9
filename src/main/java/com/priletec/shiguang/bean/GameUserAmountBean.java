/*
 * Two Gson levels, amount and then data, each null when its key is missing, so a reader checks
 * both before using the token bean.
 */
package com.priletec.shiguang.bean;

import com.google.gson.annotations.SerializedName;

/** The answer of /api/game/userAmount: the queued amount task whose id is then checked. */
public class GameUserAmountBean {

    @SerializedName("amount")
    private Amount amount;

    public Amount getAmount() {
        return amount;
    }

    public static class Amount {

        @SerializedName("data")
        private GameTokenBean data;

        public GameTokenBean getData() {
            return data;
        }
    }
}
