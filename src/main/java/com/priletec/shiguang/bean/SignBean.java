/*
 * Carries the two strings the sign-in reply returns, user_sign and task_coin, each null when
 * absent; task_coin must be parsed before any arithmetic.
 */
package com.priletec.shiguang.bean;

import com.google.gson.annotations.SerializedName;

/** The sign-in answer. */
public class SignBean {

    @SerializedName("user_sign")
    private String userSign;
    @SerializedName("task_coin")
    private String taskCoin;

    public String getUserSign() {
        return userSign;
    }

    public String getTaskCoin() {
        return taskCoin;
    }
}
