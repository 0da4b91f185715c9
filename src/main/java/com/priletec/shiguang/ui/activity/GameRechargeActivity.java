/*
 * Deposit screen with a game-account line, two payment-channel rows, a four-column grid of amounts
 * and a submit button. Five controls send clicks to GameRechargeClickListener by index, and taps
 * on amount items go to TaskDispatcher. Amount, game-task and bind results from MainViewModel
 * reach GameRechargeObserver instances. The fields payType, selectedAmount, amountList,
 * channelList and loading are public, so any code given this activity can read and change them.
 */
package com.priletec.shiguang.ui.activity;

import app.callback.MainViewModel;

import android.animation.ObjectAnimator;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import cc.vod.film.R;

import com.bumptech.glide.d_2;
import com.priletec.shiguang.base.BaseActivity;
import com.priletec.shiguang.bean.GameRechargeAmountBean;
import com.owen.tvrecyclerview.widget.V7GridLayoutManager;

import java.util.ArrayList;

import app.video.download.TaskDispatcher;

import app.ui.listener.GameRechargeClickListener;
import app.ui.listener.GameRechargeObserver;

import app.vod.list.CupItemAdapter;

public class GameRechargeActivity extends BaseActivity {

    public static final int initialType = 0;

    public RelativeLayout backLayout, serviceLayout;
    public TextView titleView;
    public TextView accountNumView;
    public ImageView refreshAccountView;
    public LinearLayout wxLayout, aliLayout;
    public RecyclerView rechargeList;
    public TextView submitView;
    public CupItemAdapter amountAdapter;
    public MainViewModel viewModel;

    public String payType = "2";
    public GameRechargeAmountBean selectedAmount;
    /**
     * The list references are final but their contents are not; code holding this activity can
     * fill or clear them.
     */
    public final ArrayList amountList = new ArrayList();
    public final ArrayList channelList = new ArrayList();

    public ObjectAnimator refreshAnimator;
    public boolean loading = false;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_game_recharge;
    }

    @Override
    public final void init() {
        d_2.r(this);
        d_2.o(this);

        backLayout = findViewById(R.id.layout_back);
        serviceLayout = findViewById(R.id.layout_service);
        titleView = findViewById(R.id.tv_title);
        accountNumView = findViewById(R.id.tv_account_num);
        refreshAccountView = findViewById(R.id.iv_game_account_refresh);
        wxLayout = findViewById(R.id.layout_wx);
        ImageView wxTypeIcon = findViewById(R.id.iv_wx);
        TextView wxTypeName = findViewById(R.id.tv_wx);
        aliLayout = findViewById(R.id.layout_ali);
        ImageView aliTypeIcon = findViewById(R.id.iv_ali);
        TextView aliTypeName = findViewById(R.id.tv_ali);
        rechargeList = findViewById(R.id.rv_recharge);
        TextView rechargeNumView = findViewById(R.id.tv_recharge_num);
        ImageView refreshRechargeView = findViewById(R.id.iv_refresh_recharge_list);
        submitView = findViewById(R.id.tv_submit);

        titleView.setText("存款");
        serviceLayout.setVisibility(View.VISIBLE);

        // The constructor value 2 is passed to CupItemAdapter; the grid below shows four items per
        // row.
        amountAdapter = new CupItemAdapter(2);
        // context is not declared here, so it comes from BaseActivity.
        rechargeList.setLayoutManager(new V7GridLayoutManager(context, 4));
        rechargeList.setAdapter(amountAdapter);

        // The listener branches on this index: 0 is back, 1 refreshes the account, 2 and 3 are the
        // two channel rows, and 4 is submit.
        backLayout.setOnClickListener(new GameRechargeClickListener(this, 0));
        refreshAccountView.setOnClickListener(new GameRechargeClickListener(this, 1));
        wxLayout.setOnClickListener(new GameRechargeClickListener(this, 2));
        aliLayout.setOnClickListener(new GameRechargeClickListener(this, 3));
        submitView.setOnClickListener(new GameRechargeClickListener(this, 4));
        // Amount-item taps go to TaskDispatcher with this activity as its target and index 25.
        amountAdapter.setOnItemClickListener(new TaskDispatcher((Object) this, 25));

        viewModel = new ViewModelProvider(this).get(MainViewModel.class);

        // All three observers are attached before the loads below start: index 0 gets amounts, 1
        // gets game-task data and 2 gets bind data.
        viewModel.rechargeAmountLiveData.observe(this, new GameRechargeObserver(this, 0));
        viewModel.gameTaskLiveData.observe(this, new GameRechargeObserver(this, 1));
        viewModel.bindLiveData.observe(this, new GameRechargeObserver(this, 2));

        // Both requests start only at the end of init, after the adapter and observers exist.
        viewModel.loadRecharge();
        viewModel.loadRechargeAmount();
    }
}
