/*
 * Gson model holding the returned token as a string, null when the answer has no token key.
 */
package com.priletec.shiguang.bean;

import com.google.gson.annotations.SerializedName;

/** The answer of /api/user/findPassword: the token that allows setting a new password. */
public class FindPwdBean {

    @SerializedName("token")
    private String token;

    public String getToken() {
        return token;
    }
}
