/*
 * Shows the exchange-success screen: it sets the title, sends back presses through
 * BackClickListener(this, 7) and gives both action buttons ComingSoonClickListener handlers with
 * codes 3 and 4.
 */
package com.priletec.shiguang.ui.activity;

import android.widget.RelativeLayout;
import android.widget.TextView;

import cc.vod.film.R;

import com.priletec.shiguang.base.BaseActivity;

import click.BackClickListener;

import app.ui.listener.ComingSoonClickListener;

public class CupGoldWithdrawExchangeFinishActivity extends BaseActivity {

    public RelativeLayout backLayout;
    public TextView titleView;
    public TextView continueView; // 继续兑换
    public TextView makeGoldView; // 赚金币

    @Override
    public final int getLayoutId() {
        return R.layout.activity_cup_gold_withdraw_exchange_finish;
    }

    /**
     * Unlike the other gold screens, this one does not register with EventBus, so it has no
     * onDestroy cleanup.
     */
    @Override
    public final void init() {
        com.bumptech.glide.d_2.r(this);
        com.bumptech.glide.d_2.o(this);

        backLayout = findViewById(R.id.layout_back);
        titleView = findViewById(R.id.tv_title);
        TextView exchangeCountView = findViewById(R.id.tv_exchange_count); //兑换数量
        TextView availableCountView = findViewById(R.id.tv_available_count); //剩余可兑数量
        continueView = findViewById(R.id.tv_exchange_continue);
        makeGoldView = findViewById(R.id.tv_make_gold);

        titleView.setText("兑换成功");

        backLayout.setOnClickListener(new BackClickListener(this, 7));
        continueView.setOnClickListener(new ComingSoonClickListener(3));
        makeGoldView.setOnClickListener(new ComingSoonClickListener(4));
    }

}
