/*
 * Shows the gold-coin wallet screen. It binds the wallet views and wires each entry to a
 * GoldWalletClickListener carrying its own code, from 0 for back through 5 for the promotion text;
 * the withdraw-destination text gets ComingSoonClickListener(2) instead. Wallet data comes from
 * MainViewModel: ResponseObserver(this, 3) observes walletLiveData, and loadWallet() fills it. The
 * activity stays registered on the default EventBus for its lifetime, so a
 * "msg_type_withdraw_success" event reloads the wallet while the screen is open.
 */
package com.priletec.shiguang.ui.activity;

import app.callback.MainViewModel;

import app.ui.listener.ComingSoonClickListener;
import app.ui.listener.GoldWalletClickListener;
import app.ui.listener.ResponseObserver;

import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import cc.vod.film.R;

import com.priletec.shiguang.base.BaseActivity;

import event.MessageEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CupGoldWalletActivity extends BaseActivity {

    public MainViewModel viewModel;

    public RelativeLayout backLayout;
    public TextView titleView;
    public TextView walletMoneyCountView; //资产金额
    public TextView walletMoneyWithdrawView; //提现去向
    public TextView goldCountView; //金币数量
    public TextView exchangeTipsView; //换金额度说明
    public RelativeLayout shareMoneyLayout; //分享赚钱
    public RelativeLayout vipExchangeLayout; //VIP兑换
    public RelativeLayout coinExchangeLayout; //金币兑换
    public RelativeLayout coinRecordLayout; //金币记录
    public TextView promotionView; //推广代理

    @Override
    public final int getLayoutId() {
        return R.layout.activity_cup_gold_wallet;
    }

    @Override
    public final void init() {
        // Paired with unregister in onDestroy. Without registration onMessageEvent never fires,
        // and a registration left in place would keep the destroyed activity reachable from
        // EventBus.
        EventBus.getDefault().register(this);
        com.bumptech.glide.d_2.r(this);
        com.bumptech.glide.d_2.o(this);

        backLayout = findViewById(R.id.layout_back);
        titleView = findViewById(R.id.tv_title);
        walletMoneyCountView = findViewById(R.id.tv_wallet_money_count);
        walletMoneyWithdrawView = findViewById(R.id.tv_wallet_money_withdraw);
        goldCountView = findViewById(R.id.tv_gold_count);
        exchangeTipsView = findViewById(R.id.tv_exchange_tips);
        shareMoneyLayout = findViewById(R.id.layout_share_money);
        vipExchangeLayout = findViewById(R.id.layout_vip_exchange);
        coinExchangeLayout = findViewById(R.id.layout_coin_exchange);
        coinRecordLayout = findViewById(R.id.layout_coin_record);
        promotionView = findViewById(R.id.tv_promotion);

        titleView.setText("金币钱包");

        backLayout.setOnClickListener(new GoldWalletClickListener(this, 0));
        walletMoneyWithdrawView.setOnClickListener(new ComingSoonClickListener(2));
        shareMoneyLayout.setOnClickListener(new GoldWalletClickListener(this, 1));
        vipExchangeLayout.setOnClickListener(new GoldWalletClickListener(this, 2));
        coinExchangeLayout.setOnClickListener(new GoldWalletClickListener(this, 3));
        coinRecordLayout.setOnClickListener(new GoldWalletClickListener(this, 4));
        promotionView.setOnClickListener(new GoldWalletClickListener(this, 5));

        // ViewModelProvider scopes the model to this activity, so the same MainViewModel instance
        // comes back across configuration changes until the activity finishes.
        viewModel = new ViewModelProvider(this).get(MainViewModel.class);
        viewModel.walletLiveData.observe(this, new ResponseObserver(this, 3));
        viewModel.loadWallet();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        if (messageEvent == null) {
            return;
        }
        String type = messageEvent.type;
        switch (type) {
            case "msg_type_withdraw_success":
                viewModel.loadWallet();
                break;
        }
    }

}
