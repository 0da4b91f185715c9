// Stand-in for com.umeng.message.api.UPushRegisterCallback of the Umeng push SDK: the push 6.0.1
// served by Maven lacks this newer callback of push registration. Only the methods the app
// implements.
package com.umeng.message.api;

public interface UPushRegisterCallback {
    void onSuccess(String deviceToken);

    void onFailure(String code, String desc);
}
