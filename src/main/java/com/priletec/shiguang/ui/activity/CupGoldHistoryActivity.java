/*
 * Shows records fetched page by page into a RecyclerView with pull-to-refresh. loadHistory posts
 * an encrypted request for the current page to /api/user/clogList, with the response handed to
 * ResultCallback2 together with the view model and tag 20. GoldHistoryObserver on chatLiveData
 * then updates the screen. page, totalCount and the adapter are public, and the refresh listener
 * and TaskDispatcher both receive this activity.
 */
package com.priletec.shiguang.ui.activity;

import request.PostRequest;

import app.callback.ResultCallback2;
import app.callback.MainViewModel;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cc.vod.film.R;

import com.bumptech.glide.d_2;
import com.google.gson.Gson;
import com.priletec.shiguang.base.App;
import com.priletec.shiguang.base.BaseActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.dispatch.RefreshListener;

import config.ApiConfig;

import java.util.ArrayList;
import java.util.HashMap;

import app.ui.listener.GoldHistoryObserver;

import app.vod.list.GoldHistoryAdapter;

import state.LoginState;

import helper.CryptoUtils;
import helper.AccountManager;

import click.BackClickListener;

import app.video.download.TaskDispatcher;

public class CupGoldHistoryActivity extends BaseActivity {
    public RelativeLayout backLayout;
    public TextView titleView, inviteNumView, activeNumView, incomeNumView;
    public RecyclerView recyclerView;
    public SmartRefreshLayout refreshLayout;
    public MainViewModel viewModel;

    public int page = 1;

    public GoldHistoryAdapter historyAdapter;
    public int totalCount = 0;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_cup_gold_history;
    }

    /**
     * Shows a loading indicator, then hides it at once if LoginState.shouldSkipRequest says so.
     * Otherwise it adds the page number as a string (page 3 becomes "3") to the common parameters,
     * serialises them with Gson, encrypts the JSON and sends it as the single "data" form field.
     */
    public final void loadHistory() {
        AccountManager.getInstance().showLoading(activity);
        // The view model and page are copied into locals first, so the request uses the values
        // current at call time.
        MainViewModel viewModel = this.viewModel;
        int page = this.page;
        try {
            App app = App.instance;
            if (LoginState.shouldSkipRequest()) {
                AccountManager.getInstance().hideLoading();
            } else {
                String url = ApiConfig.getBaseUrl() + "/api/user/clogList";
                HashMap map = MainViewModel.commonParams();
                map.put("page", "" + page);
                String data = CryptoUtils.encrypt(new Gson().toJson(map));
                new PostRequest(url).params("data", data, new boolean[0]).execute(new ResultCallback2(viewModel, 20));
            }
        } catch (Exception e) {
            e.printStackTrace();
            // On any exception the observer receives null, so a failed load still reaches it.
            viewModel.chatLiveData.postValue(null);
        }
    }

    @Override
    public final void init() {
        d_2.r(this);
        d_2.o(this);
        backLayout = findViewById(R.id.layout_back);
        titleView = findViewById(R.id.tv_title);
        refreshLayout = findViewById(R.id.smartRefresh);
        inviteNumView = findViewById(R.id.tv_invite_num);
        activeNumView = findViewById(R.id.tv_active_num);
        incomeNumView = findViewById(R.id.tv_income_num);
        recyclerView = findViewById(R.id.rv_gold_history);
        // Hidden until data arrives; INVISIBLE keeps its layout space.
        recyclerView.setVisibility(View.INVISIBLE);

        // Inflated with no parent and then handed to the adapter below.
        View noDateLayout = LayoutInflater.from(activity).inflate(R.layout.layout_no_data, null);
        historyAdapter = new GoldHistoryAdapter(new ArrayList<>(), R.layout.item_gold_history_list);
        recyclerView.setAdapter(historyAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setNestedScrollingEnabled(false);
        historyAdapter.n(noDateLayout);

        titleView.setText("收益记录");
        backLayout.setOnClickListener(new BackClickListener(this, 6));
        refreshLayout.setOnRefreshListener(new RefreshListener(this, 13));
        historyAdapter.q(new TaskDispatcher((Object) this, 19), recyclerView);
        // Assigned before loadHistory, which reads this.viewModel; the observer is also registered
        // before the first request is sent.
        viewModel = new ViewModelProvider(this).get(MainViewModel.class);
        viewModel.chatLiveData.observe(this, new GoldHistoryObserver(this));
        loadHistory();
    }

}
