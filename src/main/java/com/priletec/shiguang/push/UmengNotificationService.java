/*
 * Push message service hook that reads the body extra of each incoming message intent in
 * onMessage.
 */
package com.priletec.shiguang.push;

import android.content.Context;
import android.content.Intent;

import com.umeng.message.UmengMessageService;

public class UmengNotificationService extends UmengMessageService {

    @Override
    public final void onMessage(Context context, Intent intent) {
        String body = intent.getStringExtra("body");
    }
}
