/*
 * Handles taps on Umeng push notifications. After the base class processes the intent, it logs the
 * extras and body. When a body is present, it opens the splash screen carrying that body as
 * message with a tag of 1, then closes itself.
 */
package com.priletec.shiguang.push;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.priletec.shiguang.ui.activity.CupSplashActivity;
import com.umeng.message.UmengNotifyClickActivity;

public class UmengClickActivity extends UmengNotifyClickActivity {

    @Override
    public final void onMessage(Intent intent) {
        super.onMessage(intent);

        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            Log.d("UmengClickActivity", "bundle: " + bundle);
        }

        String body = intent.getStringExtra("body");
        Log.d("UmengClickActivity", "body: " + body);

        // 有消息内容时带着消息打开闪屏页
        if (!TextUtils.isEmpty(body)) {
            Intent intent1 = new Intent(this, CupSplashActivity.class);
            // The new-task flag launches the splash screen as its own task.
            intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent1.putExtra("message", body);
            intent1.putExtra("tag", 1);
            startActivity(intent1);
            finish();
        }
    }
}
