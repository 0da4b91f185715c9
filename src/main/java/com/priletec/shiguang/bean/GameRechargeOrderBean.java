/*
 * Gson maps one order object, ten snake_case keys from order_addtime to order_uid, onto ten string
 * fields. No conversion, validation or derived value happens here, so any parsing of amounts,
 * times or status codes falls to the caller. It serves as the element type of
 * GameRechargeOrderListBean's list.
 */
package com.priletec.shiguang.bean;

import com.google.gson.annotations.SerializedName;

public class GameRechargeOrderBean {

    /**
     * Both time fields are kept as the raw text from the JSON; nothing here fixes their format or
     * compares them.
     */
    @SerializedName("order_addtime")
    private String orderAddtime;
    /**
     * The amount is text, so a JSON number such as 10.5 arrives as "10.5"; parse it, for example
     * with BigDecimal, when exact decimal math matters.
     */
    @SerializedName("order_amount")
    private String orderAmount;
    @SerializedName("order_id")
    private String orderId;
    @SerializedName("order_msg")
    private String orderMsg;
    @SerializedName("order_no")
    private String orderNo;
    @SerializedName("order_pay_type")
    private String orderPayType;
    /**
     * Status is an uninterpreted string, so comparisons against it must use equals rather than ==.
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

    public String getOrderPayType() {
        return orderPayType;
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

    public void setOrderPayType(String orderPayType) {
        this.orderPayType = orderPayType;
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
