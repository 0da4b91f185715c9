/*
 * Holds the three string values Gson reads from the login or register reply and exposes them
 * read-only; any key absent from the reply leaves its getter returning null.
 */
package com.priletec.shiguang.bean;

import com.google.gson.annotations.SerializedName;

/** The answer of login and register. */
public class LoginBean {

    @SerializedName("user_id")
    private String userId;
    @SerializedName("user_token")
    private String userToken;
    @SerializedName("user_invite_code")
    private String userInviteCode;

    public String getUserId() {
        return userId;
    }

    public String getUserToken() {
        return userToken;
    }

    public String getUserInviteCode() {
        return userInviteCode;
    }
}
