/*
 * Gson model of the answer envelope, with three string fields and a setter for each.
 */
package com.priletec.shiguang.bean;

import com.google.gson.annotations.SerializedName;

/** The envelope of every API answer: code "1" means OK, msg is shown to the user, data is the encrypted payload. */
public class BaseBean {

    /**
     * code is kept as text. A JSON number 1 still reads as "1", because Gson reads numbers into
     * String fields.
     */
    @SerializedName("code")
    private String code;
    @SerializedName("msg")
    private String msg;
    /**
     * data holds the payload as a single string; turning it into a typed bean is a separate step.
     */
    @SerializedName("data")
    private String data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
