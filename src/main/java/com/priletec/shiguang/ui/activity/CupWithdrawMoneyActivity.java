/*
 * Withdrawal screen that shows the wallet balance, an amount field, an account row and a confirm
 * button. Setup finds the views and routes four clicks through WithdrawActionListener by index. It
 * observes wallet and banner data from MainViewModel and then requests the wallet. The account
 * name shown comes from PrefUtils under "ali_name". It is read again whenever an EventBus
 * MessageEvent of type "msg_type_change_ali_success" arrives, so the activity must stay registered
 * from init until onDestroy.
 */
package com.priletec.shiguang.ui.activity;

import app.callback.MainViewModel;

import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import cc.vod.film.R;

import com.bumptech.glide.d_2;
import com.priletec.shiguang.base.BaseActivity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.EventBus;

import event.MessageEvent;

import kotlin.collections.PrefUtils;

import org.greenrobot.eventbus.ThreadMode;

import app.ui.listener.WithdrawActionListener;
import app.ui.listener.WithdrawDataObserver;
import app.ui.listener.DecimalInputFilter;
import app.ui.listener.ComingSoonClickListener;

public class CupWithdrawMoneyActivity extends BaseActivity {

    public MainViewModel viewModel;
    public RelativeLayout backLayout;
    public TextView titleView;
    public TextView rightView;
    public TextView walletMoneyView;
    public EditText amountEdit;
    public TextView withdrawAllView;
    public LinearLayout accountLayout;
    public TextView accountNameView;
    public TextView confirmView;
    public TextView tipsView;
    public int pageNum, pageSize;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_cup_withdraw_money;
    }

    @Override
    public final void init() {
        d_2.r(this);
        d_2.o(this);
        // Registered first; the matching unregister is in onDestroy, and without it the bus would
        // keep a reference to this activity after it is destroyed.
        EventBus.getDefault().register(this);
        backLayout = findViewById(R.id.layout_back);
        titleView = findViewById(R.id.tv_title);
        rightView = findViewById(R.id.tv_right);
        walletMoneyView = findViewById(R.id.tv_wallet_money);
        amountEdit = findViewById(R.id.edt_wallet_money_count);
        withdrawAllView = findViewById(R.id.tv_wallet_money_withdraw_all);
        accountLayout = findViewById(R.id.layout_withdrawal_account);
        accountNameView = findViewById(R.id.tv_account_name);
        confirmView = findViewById(R.id.tv_withdraw_confirm);
        tipsView = findViewById(R.id.tv_withdraw_tips);

        // Every typed or pasted character passes through DecimalInputFilter, so that filter alone
        // decides what the amount field accepts.
        amountEdit.setFilters(new InputFilter[]{new DecimalInputFilter()});
        titleView.setVisibility(View.GONE);
        rightView.setVisibility(View.VISIBLE);
        rightView.setText("提现记录");

        // The listener picks its action from this index: 0 is back, 1 is withdraw-all, 2 is the
        // account row and 3 is confirm.
        backLayout.setOnClickListener(new WithdrawActionListener(this, 0));
        // The records link uses a separate ComingSoonClickListener with its own index 6, not this
        // activity.
        rightView.setOnClickListener(new ComingSoonClickListener(6));
        withdrawAllView.setOnClickListener(new WithdrawActionListener(this, 1));
        accountLayout.setOnClickListener(new WithdrawActionListener(this, 2));
        confirmView.setOnClickListener(new WithdrawActionListener(this, 3));

        viewModel = new ViewModelProvider(this).get(MainViewModel.class);
        // Both observers are attached before loadWallet runs, so they are in place for the first
        // result; index 0 takes wallet data and index 1 takes banner data.
        viewModel.walletLiveData.observe(this, new WithdrawDataObserver(this, 0));
        viewModel.bannerDetailLiveData.observe(this, new WithdrawDataObserver(this, 1));

        // Skips the name when the layout has no tv_account_name; an empty saved name leaves the
        // layout's text.
        if (accountNameView != null) {
            String ali_name = (String) PrefUtils.get("", "ali_name");
            if (!TextUtils.isEmpty(ali_name)) {
                accountNameView.setText(ali_name);
            }
        }
        // The load starts last, once every view and observer is ready for its result.
        viewModel.loadWallet();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread, so it can update views directly; null events return at once.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        if (null == event) {
            return;
        }
        switch (event.type) {
            // Reads the same preference key as init, so a name saved while this screen is open
            // appears without reopening it; other event types match no case and are ignored.
            case "msg_type_change_ali_success": {
                if (accountNameView != null) {
                    String ali_name = (String) PrefUtils.get("", "ali_name");
                    if (!TextUtils.isEmpty(ali_name)) {
                        accountNameView.setText(ali_name);
                    }
                }
            }
            break;
        }
    }
}
