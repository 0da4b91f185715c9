/*
 * Gson reads the order_no and payUrl keys of a JSON object into two strings exposed by getters and
 * setters.
 */
package com.priletec.shiguang.bean;

import com.google.gson.annotations.SerializedName;

public class GameRechargeBean {

    @SerializedName("order_no")
    private String orderNo;
    /**
     * This key is camelCase while the other is snake_case, so the annotation's spelling must match
     * the JSON exactly or the field stays null.
     */
    @SerializedName("payUrl")
    private String payUrl;

    public String getOrderNo() {
        return orderNo;
    }

    public String getPayUrl() {
        return payUrl;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setPayUrl(String payUrl) {
        this.payUrl = payUrl;
    }

}
