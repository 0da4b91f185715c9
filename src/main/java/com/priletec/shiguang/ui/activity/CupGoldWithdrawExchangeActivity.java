/*
 * Drives the gold-coin withdraw and exchange screen: a horizontal list of cash options, a
 * horizontal list of phone-bill options, the saved withdraw account and recharge phone number, and
 * the submit path. On init it wires click listeners and attaches observers to four MainViewModel
 * LiveData fields. It then fires two exchangeList requests, one with type "2" and one with type
 * "3", and calls exchangeCoin(). Each request is a map of common parameters, turned into JSON,
 * encrypted and posted as a single "data" field, with a ResponseCallback built from the view model
 * and a numeric code. submitExchange posts the chosen exchangeInfo plus payment details to
 * exchangeLog, and an EventBus event refreshes the account label.
 */
package com.priletec.shiguang.ui.activity;

import request.PostRequest;

import app.callback.MainViewModel;
import app.callback.ResponseCallback;

import app.ui.listener.ApiResultObserver;
import app.ui.listener.GoldExchangeObserver2;
import app.ui.listener.GoldExchangeObserver3;
import app.ui.listener.GoldExchangeTabItemClickListener;
import app.ui.listener.GoldWithdrawClickListener;
import app.ui.listener.GoldWithdrawTypeItemClickListener;
import app.ui.listener.ResponseObserver;

import app.vod.list.ExchangeAdapter;
import app.vod.list.ExchangeInfoAdapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cc.vod.film.R;

import com.google.gson.Gson;
import com.priletec.shiguang.base.App;
import com.priletec.shiguang.base.BaseActivity;
import com.priletec.shiguang.bean.GoldExchangeInfoBean;

import config.ApiConfig;

import event.MessageEvent;

import java.util.ArrayList;
import java.util.HashMap;

import kotlin.collections.PrefUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import state.LoginState;

import helper.AccountManager;
import helper.CryptoUtils;

public class CupGoldWithdrawExchangeActivity extends BaseActivity {

    public static final int DEFAULT_FLAG = 0;

    public RelativeLayout backLayout;
    public TextView titleView;
    public TextView rightTitleView; //交易明细
    public TextView goldCountView; //当前余额（金币）
    public TextView addAccountView; //添加提现账户
    public TextView addPhoneView; //添加手机号
    public RecyclerView cashListView;
    public ExchangeInfoAdapter cashAdapter;
    public RecyclerView phoneBillListView;
    public ExchangeAdapter phoneBillAdapter;
    public TextView confirmView; //提现

    public MainViewModel viewModel;
    /**
     * The option picked for submission. submitExchange reads its id and type, so it must be
     * non-null before that method runs.
     */
    public GoldExchangeInfoBean.ExchangeInfo exchangeInfo;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_cup_gold_withdraw_exchange;
    }

    @Override
    public final void init() {
        // Needed for the refresh subscriber below; unregistered in onDestroy.
        EventBus.getDefault().register(this);
        com.bumptech.glide.d_2.r(this);
        com.bumptech.glide.d_2.o(this);

        backLayout = findViewById(R.id.layout_back);

        NestedScrollView nestedScrollView = findViewById(R.id.nestedScrollView);
        titleView = findViewById(R.id.tv_title);
        rightTitleView = findViewById(R.id.tv_right);
        goldCountView = findViewById(R.id.tv_gold_count);
        TextView goldCountCashView = findViewById(R.id.tv_gold_count_cash);
        TextView cashCountView = findViewById(R.id.tv_cash_count);
        addAccountView = findViewById(R.id.tv_add_account);
        addPhoneView = findViewById(R.id.tv_add_phone);
        cashListView = findViewById(R.id.rv_cash_list);
        phoneBillListView = findViewById(R.id.rv_phone_bill_list);
        TextView tipsView = findViewById(R.id.tv_tips);
        confirmView = findViewById(R.id.tv_confirm);

        TextView exchangeWatchDescView = findViewById(R.id.tv_exchange_watch_desc);
        confirmView = findViewById(R.id.tv_confirm);


        cashAdapter = new ExchangeInfoAdapter(new ArrayList<>(), R.layout.item_cup_gold_exchange_cash);
        // Both lists scroll horizontally, and each adapter is created with an empty list.
        cashListView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        cashListView.setAdapter(cashAdapter);

        phoneBillAdapter = new ExchangeAdapter(new ArrayList<>(), R.layout.item_cup_gold_exchange_phone_bill);
        phoneBillListView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        phoneBillListView.setAdapter(phoneBillAdapter);

        titleView.setText("金币提现兑换");
        rightTitleView.setVisibility(View.VISIBLE);
        rightTitleView.setText("交易明细");
        confirmView.setText("提现");

        // Each view gets a GoldWithdrawClickListener with its own code: 0 back, 1 transaction
        // details, 2 confirm, 3 add account, 4 add phone.
        backLayout.setOnClickListener(new GoldWithdrawClickListener(this, 0));
        rightTitleView.setOnClickListener(new GoldWithdrawClickListener(this, 1));
        confirmView.setOnClickListener(new GoldWithdrawClickListener(this, 2));
        addAccountView.setOnClickListener(new GoldWithdrawClickListener(this, 3));
        addPhoneView.setOnClickListener(new GoldWithdrawClickListener(this, 4));

        cashAdapter.setOnItemClickListener(new GoldWithdrawTypeItemClickListener(this));
        phoneBillAdapter.setOnItemClickListener(new GoldExchangeTabItemClickListener(this));

        viewModel = new ViewModelProvider(this).get(MainViewModel.class);
        // levelLiveData and progressLiveData are also where the failure paths below post null, so
        // these observers receive null when building or sending a list request throws.
        viewModel.levelLiveData.observe(this, new GoldExchangeObserver2(this));
        viewModel.progressLiveData.observe(this, new GoldExchangeObserver3(this));
        viewModel.exchangeResultLiveData.observe(this, new ApiResultObserver(2));
        viewModel.exchangeLiveData.observe(this, new ResponseObserver(this, 4));


        // Both labels are filled from saved preferences before any request is made, so the stored
        // account and phone show right away.
        refreshAccountName();
        refreshPhoneNumber();

        // exchange list of type "2"
        MainViewModel cashModel = viewModel;
        // When the login state is restricted, no request is sent.
        // AccountManager.notifyRestricted() is called instead, and nothing is posted to the view
        // model.
        try {
            App app = App.instance;
            if (LoginState.isRestricted()) {
                AccountManager.getInstance();
                AccountManager.notifyRestricted();
            } else {
                String url = ApiConfig.getBaseUrl() + "/api/coin/exchangeList";
                HashMap map = MainViewModel.commonParams();
                map.put("type", "2");
                String data = CryptoUtils.encrypt(new Gson().toJson(map));
                // The callback is built with the view model and code 14; the type "3" request
                // below uses 15 and submitExchange uses 16.
                new PostRequest(url).params("data", data, new boolean[0]).execute(new ResponseCallback(cashModel, 14));
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception while building the JSON, encrypting or sending is printed and answered
            // with null on progressLiveData, which reaches GoldExchangeObserver3.
            cashModel.progressLiveData.postValue(null);
        }

        // exchange list of type "3"
        MainViewModel phoneBillModel = viewModel;
        try {
            App app = App.instance;
            if (LoginState.isRestricted()) {
                AccountManager.getInstance();
                AccountManager.notifyRestricted();
            } else {
                String url = ApiConfig.getBaseUrl() + "/api/coin/exchangeList";
                HashMap map = MainViewModel.commonParams();
                map.put("type", "3");
                String data = CryptoUtils.encrypt(new Gson().toJson(map));
                new PostRequest(url).params("data", data, new boolean[0]).execute(new ResponseCallback(phoneBillModel, 15));
            }
        } catch (Exception e) {
            e.printStackTrace();
            // The type "3" failure path posts null to levelLiveData instead, which reaches
            // GoldExchangeObserver2.
            phoneBillModel.levelLiveData.postValue(null);
        }

        viewModel.exchangeCoin();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(MessageEvent messageEvent) {
        // Only the account-selection event is handled, and it refreshes just the account label;
        // the phone label is set once in init.
        String type = messageEvent.type;
        switch (type) {
            case "msg_type_add_account_select":
                refreshAccountName();
                break;
        }
    }

    /**
     * Reads the selected account kind under "dy_withdraw_select_acc". For "wx" or "ali" the
     * matching saved name is shown. For any other value, including the empty default, the label
     * keeps its current text. Only the name, not the account, is written to the view.
     */
    public final void refreshAccountName() {
        String defVal = "";
        String type = (String) PrefUtils.get(defVal, "dy_withdraw_select_acc");
        if (TextUtils.equals("wx", type)) {
            String name = (String) PrefUtils.get(defVal, "dy_wx_name");
            String account = (String) PrefUtils.get(defVal, "dy_wx_acc");
            addAccountView.setText(name);
        }

        if (TextUtils.equals("ali", type)) {
            String name = (String) PrefUtils.get(defVal, "dy_ali_name");
            String account = (String) PrefUtils.get(defVal, "dy_ali_acc");
            addAccountView.setText(name);
        }
    }

    /**
     * A saved number longer than 7 characters is masked as its first 3 characters, then "****",
     * then its last 4. For example, "12345678901" (11 characters) becomes "123****8901". A number
     * of 7 or fewer characters is shown as is, and an empty value shows the add-phone prompt.
     */
    public final void refreshPhoneNumber() {
        String connector = (String) PrefUtils.get("", "dy_recharge_phone_num");

        String resultPhoneNumber = "添加手机号";
        if (!TextUtils.isEmpty(connector)) {
            resultPhoneNumber = connector;
            int len = resultPhoneNumber.length();
            if (len > 7) {
                String firstFourRemoveLast = resultPhoneNumber.substring(0, 3) + "****" + resultPhoneNumber.substring(len - 4);
                resultPhoneNumber = firstFourRemoveLast;
            }
        }
        addPhoneView.setText(resultPhoneNumber);
    }

    /**
     * Sends the exchange order. exchangeInfo supplies id and type, and the four arguments become
     * paytype, name, account and phone in the encrypted map. exchangeInfo is dereferenced before
     * the try block, so a null there throws to the caller rather than reaching the null fallback.
     */
    public final void submitExchange(String payType, String payTypeTitle,  String payAccount, String connector) {
        String exchangeId = exchangeInfo.getExchangeId();
        String exchangeType = exchangeInfo.getExchangeType();
        MainViewModel model = viewModel;
        try {
            App app = App.instance;
            if (LoginState.isRestricted()) {
                AccountManager.getInstance();
                AccountManager.notifyRestricted();
            } else {
                String url = ApiConfig.getBaseUrl() + "/api/coin/exchangeLog";
                HashMap map = MainViewModel.commonParams();
                map.put("id", exchangeId);
                map.put("type", exchangeType);
                map.put("paytype", payType);
                map.put("name", payTypeTitle);
                map.put("account", payAccount);
                map.put("phone", connector);
                String data = CryptoUtils.encrypt(new Gson().toJson(map));
                new PostRequest(url).params("data", data, new boolean[0]).execute(new ResponseCallback(model, 16));
            }
        } catch (Exception e) {
            e.printStackTrace();
            // On failure exchangeResultLiveData gets null, which the ApiResultObserver(2) attached
            // in init receives.
            model.exchangeResultLiveData.postValue(null);
        }
    }

}
