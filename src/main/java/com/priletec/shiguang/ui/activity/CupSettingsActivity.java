/*
 * Builds the settings screen. init binds the layout's views and shows or hides the logout row
 * according to c_2.f(). It sets the title and a version label, and gives each of nine rows a
 * SettingsClickListener that is told apart only by an integer code. It also gets the
 * activity-scoped MainViewModel, observes its updateLiveData, and fills in the cache size.
 * onDestroy runs the base teardown first and then reports the page end to CommonUtils.
 */
package com.priletec.shiguang.ui.activity;

import app.callback.MainViewModel;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import cc.vod.film.R;

import com.bumptech.glide.c_2;
import com.bumptech.glide.d_2;
import com.priletec.shiguang.base.App;
import com.priletec.shiguang.base.BaseActivity;

import org.greenrobot.eventbus.EventBus;

import org.slf4j.helpers.CommonUtils;

import app.ui.listener.ResponseObserver;
import app.ui.listener.SettingsClickListener;

import app.cache.CacheUtils;
import common.AppInfo;

/**
 * Every view field stays null until init assigns it, so anything that touches these fields must
 * run after init.
 */
public class CupSettingsActivity extends BaseActivity {
    public static final int DEFAULT_INT = 0;
    public RelativeLayout backLayout;
    public TextView titleText;
    public RelativeLayout loginOutLayout;
    public RelativeLayout accountSecurityLayout;
    public RelativeLayout currentVersionLayout;
    public TextView currentVersionText;
    public RelativeLayout aboutUsLayout;
    public RelativeLayout userAgreementLayout;
    public RelativeLayout cleanCacheLayout;
    public TextView cacheSizeText;
    public RelativeLayout privacyAgreementLayout;
    public RelativeLayout feedbackLayout;

    public MainViewModel viewModel;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_cup_settings;
    }

    @Override
    public final void init() {
        d_2.r(this);
        d_2.o(this);

        Intent intent = getIntent();
        if (intent != null) {
            Bundle b = intent.getExtras();
            if (b != null) {
                b.getString("type");
                b.getString("defaultContent");
            }
        }
        // These lookups must come before the visibility, text and listener calls below, because
        // those calls dereference the fields without null checks.
        backLayout = findViewById(R.id.layout_back);
        titleText = findViewById(R.id.tv_title);
        loginOutLayout = findViewById(R.id.layout_login_out);
        accountSecurityLayout = findViewById(R.id.layout_account_security);
        currentVersionLayout = findViewById(R.id.layout_current_version);
        currentVersionText = findViewById(R.id.tv_current_version);
        aboutUsLayout = findViewById(R.id.layout_about_us);
        userAgreementLayout = findViewById(R.id.layout_user_agreement);
        cleanCacheLayout = findViewById(R.id.layout_clean_cache);
        cacheSizeText = findViewById(R.id.tv_cache_size);
        privacyAgreementLayout = findViewById(R.id.layout_privacy_agreement);
        feedbackLayout = findViewById(R.id.layout_feedback);

        // The logout row is visible only when c_2.f() returns true. It still gets its listener
        // below either way, but a GONE view can't be tapped.
        if (c_2.f()) {
            loginOutLayout.setVisibility(View.VISIBLE);
        } else {
            loginOutLayout.setVisibility(View.GONE);
        }
        titleText.setText("设置");
        // A version name of 2.1.0 gives the label V2.1.0.
        String currentVersion = AppInfo.getVersionName(App.instance);
        currentVersionText.setText("V" + currentVersion);

        // The second argument is the only thing that tells the listeners apart. Codes 0 through 8
        // go to nine different views, one code each.
        backLayout.setOnClickListener(new SettingsClickListener(this, 0));
        accountSecurityLayout.setOnClickListener(new SettingsClickListener(this, 1));
        aboutUsLayout.setOnClickListener(new SettingsClickListener(this, 2));
        cleanCacheLayout.setOnClickListener(new SettingsClickListener(this, 3));
        currentVersionLayout.setOnClickListener(new SettingsClickListener(this, 4));
        userAgreementLayout.setOnClickListener(new SettingsClickListener(this, 5));
        privacyAgreementLayout.setOnClickListener(new SettingsClickListener(this, 6));
        feedbackLayout.setOnClickListener(new SettingsClickListener(this, 7));
        loginOutLayout.setOnClickListener(new SettingsClickListener(this, 8));

        // The provider is scoped to this activity, so the same MainViewModel survives
        // configuration changes. The observer is bound to this activity's lifecycle, so it stops
        // receiving updates once the activity is destroyed.
        viewModel = new ViewModelProvider(this).get(MainViewModel.class);
        viewModel.updateLiveData.observe(this, new ResponseObserver(this, 6));

        // Reading the cache size may throw. The exception is only printed, and cacheSizeText keeps
        // whatever text the layout gave it.
        try {
            String cacheSize = CacheUtils.getCacheSize(this.mActivity);
            cacheSizeText.setText(cacheSize);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // The page label passed here is a fixed literal, so the end event is always reported under
        // the same name.
        CommonUtils.onPageEnd(this.mActivity, "设置页");
    }
}
