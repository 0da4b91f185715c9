/*
 * Withdrawal screen with a fixed title, a visible service area and back navigation. It observes
 * recharge-amount and coin data through ApiResultObserver and starts only the recharge-amount
 * load.
 */
package com.priletec.shiguang.ui.activity;

import app.callback.MainViewModel;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import cc.vod.film.R;

import com.bumptech.glide.d_2;
import com.priletec.shiguang.base.BaseActivity;

import click.BackClickListener;

import app.ui.listener.ApiResultObserver;

public class GameWithdrawalActivity extends BaseActivity {

    public RelativeLayout backLayout;
    public RelativeLayout serviceLayout;
    public MainViewModel viewModel;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_game_withdrawal;
    }

    @Override
    public final void init() {
        d_2.r(this);
        d_2.o(this);

        backLayout = findViewById(R.id.layout_back);
        serviceLayout = findViewById(R.id.layout_service);
        TextView titleView = findViewById(R.id.tv_title);

        titleView.setText("提现");
        serviceLayout.setVisibility(View.VISIBLE);

        // Index 19 selects this screen's back behaviour in the shared BackClickListener.
        backLayout.setOnClickListener(new BackClickListener(this, 19));

        viewModel = new ViewModelProvider(this).get(MainViewModel.class);

        // These observers get only the indexes 6 and 7 and no reference to this activity, so their
        // handling cannot touch this screen's views.
        viewModel.rechargeAmountLiveData.observe(this, new ApiResultObserver(6));
        viewModel.coinLiveData.observe(this, new ApiResultObserver(7));

        // The load starts after both observers are attached; nothing in this class starts a coin
        // load.
        viewModel.loadRechargeAmount();
    }
}
