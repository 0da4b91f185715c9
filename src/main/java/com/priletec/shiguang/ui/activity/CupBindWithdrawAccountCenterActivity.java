/*
 * Hub listing the two withdrawal accounts. init registers for EventBus events, binds the rows and
 * attaches listeners by index, then fills each row's label from stored preferences through
 * refreshAccountNames. When a msg_type_add_account_success event arrives, the same refresh runs,
 * so the labels follow what is stored. onDestroy undoes the registration.
 */
package com.priletec.shiguang.ui.activity;

import app.callback.MainViewModel;

import android.text.TextUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import cc.vod.film.R;

import com.bumptech.glide.d_2;
import com.priletec.shiguang.base.BaseActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import event.MessageEvent;

import kotlin.collections.PrefUtils;

import org.greenrobot.eventbus.ThreadMode;

import app.ui.listener.BindAccountClickListener2;

public class CupBindWithdrawAccountCenterActivity extends BaseActivity {
    public RelativeLayout backLayout;
    public TextView titleView;
    public RelativeLayout wxLayout;
    public TextView wxNameView;
    public RelativeLayout aliLayout;
    public TextView aliNameView;
    public TextView confirmView;
    public String accountType = "";

    @Override
    public final int getLayoutId() {
        return R.layout.activity_cup_bind_withdraw_money_account_center;
    }

    /**
     * An account counts as added only when both its name and its account are non-empty. Otherwise
     * its label reads 未添加 in the red color. For example, a stored wx name with an empty wx account
     * still shows 未添加, while having both set shows the wx name in the half-white color.
     */
    public final void refreshAccountNames() {
        String wxName = (String) PrefUtils.get("", "dy_wx_name");
        String wxAccount = (String) PrefUtils.get("", "dy_wx_acc");
        String aliName = (String) PrefUtils.get("", "dy_ali_name");
        String aliAccount = (String) PrefUtils.get("", "dy_ali_acc");

        // The null checks keep this from failing if it is called before the views are bound.
        if (wxNameView != null) {
            if (TextUtils.isEmpty(wxName) || TextUtils.isEmpty(wxAccount)) {
                wxNameView.setText("未添加");
                wxNameView.setTextColor(ContextCompat.getColor(context, R.color.color_FF5353));
            } else {
                wxNameView.setText(wxName);
                wxNameView.setTextColor(ContextCompat.getColor(context, R.color.color_FFFFFF_50));
            }
        }

        if (aliNameView != null) {
            if (TextUtils.isEmpty(aliName) || TextUtils.isEmpty(aliAccount)) {
                aliNameView.setText("未添加");
                aliNameView.setTextColor(ContextCompat.getColor(context, R.color.color_FF5353));
            } else {
                aliNameView.setText(aliName);
                aliNameView.setTextColor(ContextCompat.getColor(context, R.color.color_FFFFFF_50));
            }
        }
    }

    @Override
    public final void init() {
        // Registered here and unregistered in onDestroy, so refresh only fires while this screen
        // exists.
        EventBus.getDefault().register(this);
        d_2.r(this);
        d_2.o(this);

        backLayout = this.findViewById(R.id.layout_back);
        titleView = this.findViewById(R.id.tv_title);
        wxLayout = this.findViewById(R.id.layout_wx);
        wxNameView = this.findViewById(R.id.tv_wx_name);
        aliLayout = this.findViewById(R.id.layout_ali);
        aliNameView = this.findViewById(R.id.tv_ali_name);
        TextView tipsView = this.findViewById(R.id.tv_tips);
        confirmView = this.findViewById(R.id.tv_confirm);

        titleView.setText("提现账号");

        // Indices 0 to 5 select back, wx row, wx name, ali row, ali name and confirm. Each name
        // label gets its own listener in addition to its row's listener.
        backLayout.setOnClickListener(new BindAccountClickListener2(this, 0));
        wxLayout.setOnClickListener(new BindAccountClickListener2(this, 1));
        wxNameView.setOnClickListener(new BindAccountClickListener2(this, 2));
        aliLayout.setOnClickListener(new BindAccountClickListener2(this, 3));
        aliNameView.setOnClickListener(new BindAccountClickListener2(this, 4));

        confirmView.setOnClickListener(new BindAccountClickListener2(this, 5));

        MainViewModel viewModel = new ViewModelProvider(CupBindWithdrawAccountCenterActivity.this).get(MainViewModel.class);

        // Runs last, so both name views exist for the first fill.
        refreshAccountNames();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(MessageEvent messageEvent) {
        // Event types other than the add-account one are ignored.
        switch (messageEvent.type) {
            case "msg_type_add_account_success":
                refreshAccountNames();
                break;
        }
    }
}
