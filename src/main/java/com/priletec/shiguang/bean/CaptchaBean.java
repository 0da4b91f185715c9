/*
 * Gson model of the captcha id and the image text; turning the base64 text into a picture is left
 * to the caller.
 */
package com.priletec.shiguang.bean;

import com.google.gson.annotations.SerializedName;

/** The raw (not enveloped) answer of /api/user/captcha: the captcha id and its image as base64. */
public class CaptchaBean {

    @SerializedName("id")
    private String id;
    @SerializedName("captcha")
    private String captcha;

    public String getId() {
        return id;
    }

    public String getCaptcha() {
        return captcha;
    }
}
