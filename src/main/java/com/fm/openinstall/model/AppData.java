/*
 * Carries a channel string and a custom data string as one serializable value, both starting as
 * empty strings, with accessors, a quoted text form and an emptiness check.
 */
package com.fm.openinstall.model;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.io.Serializable;

/**
 * 应用数据
 */
public final class AppData implements Serializable {
    /**
     * 渠道号
     */
    public String channel = "";
    /**
     * 自定义数据
     */
    public String data = "";

    @Override
    public String toString() {
        return "AppData{" + "channel='" + channel + '\'' + ", data='" + data + '\'' + '}';
    }

    @NonNull
    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    @NonNull
    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    /**
     * True only when both fields are null or empty; for example channel "" with data "x" returns
     * false.
     */
    public boolean isEmpty() {
        return TextUtils.isEmpty(getChannel()) && TextUtils.isEmpty(getData());
    }
}
