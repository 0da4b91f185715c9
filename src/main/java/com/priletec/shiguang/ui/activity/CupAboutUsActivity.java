/*
 * About screen. init binds the back button and version label, sets the title and shows the app
 * version prefixed with V. It then wires the back button and a long-press on the version label to
 * their listeners.
 */
package com.priletec.shiguang.ui.activity;

import android.widget.RelativeLayout;
import android.widget.TextView;

import cc.vod.film.R;

import com.bumptech.glide.d_2;
import com.priletec.shiguang.base.App;
import com.priletec.shiguang.base.BaseActivity;

import app.vod.listener.VodLongClickListener;

import click.BackClickListener;

import common.AppInfo;

public class CupAboutUsActivity extends BaseActivity {
    public static final int DEFAULT_VALUE = 0;
    public RelativeLayout backLayout;
    public TextView titleView;
    public TextView versionView;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_about_us;
    }

    @Override
    public final void init() {
        d_2.r(CupAboutUsActivity.this);
        d_2.o(CupAboutUsActivity.this);

        backLayout = this.findViewById(R.id.layout_back);
        titleView = this.findViewById(R.id.tv_title);
        versionView = this.findViewById(R.id.tv_app_version);

        titleView.setText("关于我们");

        // The version name comes from the app-wide context. A version name of 1.2.0 displays as
        // V1.2.0.
        String versionName = AppInfo.getVersionName(App.context);
        versionView.setText("V" + versionName);

        backLayout.setOnClickListener(new BackClickListener(this, 5));
        versionView.setOnLongClickListener(new VodLongClickListener(this, 1));
    }
}
