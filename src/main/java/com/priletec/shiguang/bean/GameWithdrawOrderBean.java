/*
 * Gson maps one order object onto nine string fields whose keys match GameRechargeOrderBean's,
 * except that order_pay_type is absent here. It is the element type of GameWithdrawOrderListBean's
 * list, and it only stores values, leaving every parse or check to the caller.
 */
package com.priletec.shiguang.bean;

import com.google.gson.annotations.SerializedName;

public class GameWithdrawOrderBean {

    /**
     * order_addtime and order_time are two separate raw strings; neither is converted to a date.
     */
    @SerializedName("order_addtime")
    private String orderAddtime;
    /**
     * Kept as text, so 100 in the JSON reads back as "100"; parse before comparing sizes, since
     * string comparison puts "100" before "20".
     */
    @SerializedName("order_amount")
    private String orderAmount;
    @SerializedName("order_id")
    private String orderId;
    @SerializedName("order_msg")
    private String orderMsg;
    @SerializedName("order_no")
    private String orderNo;
    /**
     * An uninterpreted status string; compare it with equals rather than ==.
     */
    @SerializedName("order_status")
    private String orderStatus;
    @SerializedName("order_time")
    private String orderTime;
    @SerializedName("order_type")
    private String orderType;
    @SerializedName("order_uid")
    private String orderUid;

    public String getOrderAddtime() {
        return orderAddtime;
    }

    public String getOrderAmount() {
        return orderAmount;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getOrderMsg() {
        return orderMsg;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public String getOrderType() {
        return orderType;
    }

    public String getOrderUid() {
        return orderUid;
    }

    public void setOrderAddtime(String orderAddtime) {
        this.orderAddtime = orderAddtime;
    }

    public void setOrderAmount(String orderAmount) {
        this.orderAmount = orderAmount;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOrderMsg(String orderMsg) {
        this.orderMsg = orderMsg;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public void setOrderUid(String orderUid) {
        this.orderUid = orderUid;
    }
}
