/*
 * Hosts a password-change form that works in two modes, chosen by the launching intent. With a
 * non-empty "resetToken" extra the old-password field is hidden; otherwise it is shown. init
 * registers with the default EventBus before anything else and onDestroy unregisters, so
 * MessageEvent posts reach the activity for its whole life, and a login-success event closes it.
 * Clicks go to ChangePwdClickListener, and the view model's adLiveData is watched through
 * ResponseObserver with tag 2.
 */
package com.priletec.shiguang.ui.activity;

import app.callback.MainViewModel;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import cc.vod.film.R;

import com.bumptech.glide.d_2;
import com.priletec.shiguang.base.BaseActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import event.MessageEvent;

import org.greenrobot.eventbus.ThreadMode;

import app.ui.listener.ChangePwdClickListener;
import app.ui.listener.ResponseObserver;

public class CupChangePwdActivity extends BaseActivity {
    public RelativeLayout backLayout;
    public TextView titleView;
    public EditText oldPwdInput, newPwdInput, confirmPwdInput;
    public TextView submitView;
    public MainViewModel viewModel;
    /**
     * Empty by default. It can become null if the bundle lacks the key, which TextUtils.isEmpty
     * treats the same as empty, so the old-password field is then shown.
     */
    public String resetToken = "";

    @Override
    public final int getLayoutId() {
        return R.layout.activity_cup_change_pwd;
    }

    @Override
    public final void init() {
        EventBus.getDefault().register(this);
        d_2.r(this);
        d_2.o(this);
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                resetToken = bundle.getString("resetToken");
            }
        }
        backLayout = findViewById(R.id.layout_back);
        titleView = findViewById(R.id.tv_title);
        oldPwdInput = findViewById(R.id.edt_old_pwd);
        newPwdInput = findViewById(R.id.edt_new_pwd);
        confirmPwdInput = findViewById(R.id.edt_confirm_pwd);
        submitView = findViewById(R.id.tv_submit);

        titleView.setText("修改密码");
        if (TextUtils.isEmpty(resetToken)) {
            oldPwdInput.setVisibility(View.VISIBLE);
        } else {
            oldPwdInput.setVisibility(View.GONE);
        }

        backLayout.setOnClickListener(new ChangePwdClickListener(this, 0));
        submitView.setOnClickListener(new ChangePwdClickListener(this, 1));

        viewModel = new ViewModelProvider(this).get(MainViewModel.class);
        viewModel.adLiveData.observe(this, new ResponseObserver(this, 2));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in init; without it the bus would keep a reference to the
        // destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread, so finish() runs on the UI thread; any other event type falls
     * through the switch and is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        if (event == null) return;
        switch (event.type) {
            case "msg_type_login_success":
                finish();
                break;
        }
    }
}
