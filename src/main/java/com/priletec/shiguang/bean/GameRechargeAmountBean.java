/*
 * Pairs the pay_amount and pay_channel strings read from JSON with a boolean selection flag set
 * through setSelected.
 */
package com.priletec.shiguang.bean;

import com.google.gson.annotations.SerializedName;

public class GameRechargeAmountBean {

    @SerializedName("pay_amount")
    private String payAmount;
    @SerializedName("pay_channel")
    private String payChannel;
    /**
     * No annotation ties this to a server key, so unless the JSON holds a key literally named
     * isSelected it starts false and changes only through setSelected.
     */
    private boolean isSelected;

    public String getPayAmount() {
        return payAmount;
    }

    public String getPayChannel() {
        return payChannel;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setPayAmount(String payAmount) {
        this.payAmount = payAmount;
    }

    public void setPayChannel(String payChannel) {
        this.payChannel = payChannel;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

}
