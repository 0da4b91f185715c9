/*
 * Entry point for links that open the app. It reads the incoming intent's data URI and pulls out
 * its scheme, host, path, query and key parameter, then forwards the same URI to the splash screen
 * so the normal startup flow handles it.
 */
package com.priletec.shiguang.push;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import cc.vod.film.R;

import com.priletec.shiguang.ui.activity.CupSplashActivity;

/**
 * 处理深度链接跳转
 */
public class DeepLinkActivity extends AppCompatActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deep_link);

        Intent intent = getIntent();
        Uri uri = intent.getData();
        // With no data URI, no splash screen is launched.
        if (uri != null) {
            String scheme = uri.getScheme();
            String host = uri.getHost();
            String path = uri.getPath();
            String query = uri.getQuery();

            // 获取参数
            String param = uri.getQueryParameter("key");
            // 进入闪屏页
            startActivity(new Intent(this, CupSplashActivity.class).setData(uri));
        }
    }
}
