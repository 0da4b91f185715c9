/*
 * Holds the update check answer as Gson reads it; versionCode stays a string, so it must be parsed
 * before it can be compared as a number.
 */
package com.priletec.shiguang.bean;

import com.google.gson.annotations.SerializedName;

/** The update check answer (/api/app/updata). */
public class UpdateBean {

    @SerializedName("version_code")
    private String versionCode;
    @SerializedName("version_info")
    private String versionInfo;
    @SerializedName("download_url")
    private String downloadUrl;
    /**
     * A primitive, so an answer without force_update yields false rather than null.
     */
    @SerializedName("force_update")
    private boolean forceUpdate;

    public String getVersionCode() {
        return versionCode;
    }

    public String getVersionInfo() {
        return versionInfo;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public boolean getForceUpdate() {
        return forceUpdate;
    }
}
