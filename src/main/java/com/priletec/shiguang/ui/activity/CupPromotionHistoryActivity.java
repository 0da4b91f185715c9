/*
 * Lists the users this account has promoted, one page at a time. init sets up a RecyclerView with
 * an empty-state view, binds pull-to-refresh and load-more to shared handler classes, subscribes
 * PromotionHistoryObserver to dailyLiveData, and requests the first page. loadShareUsers posts the
 * page number, wrapped with common params and encrypted, to the shareUser endpoint. The reply, or
 * a null on an exception, lands in dailyLiveData.
 */
package com.priletec.shiguang.ui.activity;

import request.PostRequest;

import app.callback.MainViewModel;
import app.callback.ResultCallback2;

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

import click.BackClickListener;

import java.util.ArrayList;
import java.util.HashMap;

import app.ui.listener.PromotionHistoryObserver;

import app.vod.list.PromotionHistoryAdapter;

import app.video.download.TaskDispatcher;

import state.LoginState;

import helper.CryptoUtils;
import helper.AccountManager;

public class CupPromotionHistoryActivity extends BaseActivity {

    public TextView titleView;
    public TextView promotionNumView;
    public RelativeLayout backLayout;
    public SmartRefreshLayout refreshLayout;
    public RecyclerView historyList;
    public PromotionHistoryAdapter historyAdapter;
    public MainViewModel viewModel;

    /**
     * page is 1-based and read by loadShareUsers on each call, so it must be set before requesting
     * another page.
     */
    public int page = 1;
    public int pageTotal = 0;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_cup_promotion_history;
    }

    @Override
    public final void init() {
        d_2.r(this);
        d_2.o(this);

        backLayout = (RelativeLayout) findViewById(R.id.layout_back);
        titleView = (TextView) findViewById(R.id.tv_title);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.smartRefresh);
        promotionNumView = (TextView) findViewById(R.id.tv_promotion_num);
        historyList = (RecyclerView) findViewById(R.id.rv_gold_history);

        // INVISIBLE rather than GONE keeps the list's space in the layout while it is hidden.
        historyList.setVisibility(View.INVISIBLE);
        // Inflated with a null parent, so the root's XML layout params are not applied; the view
        // is then handed to the adapter as its empty view.
        View noDataView = LayoutInflater.from(activity).inflate(R.layout.layout_no_data, null);
        TextView tipView = (TextView) noDataView.findViewById(R.id.tv_tip_no_data);
        tipView.setText("没有推广记录哦~");
        historyAdapter = new PromotionHistoryAdapter(new ArrayList<>(), R.layout.item_promotion_history_list);
        historyList.setAdapter(historyAdapter);
        historyList.setLayoutManager(new LinearLayoutManager(activity));
        historyList.setNestedScrollingEnabled(false);
        historyAdapter.setEmptyView(noDataView);

        titleView.setText("我的推广");
        backLayout.setOnClickListener(new BackClickListener(this, 12));
        // Codes 15 and 21 pick this screen's refresh and load-more actions inside the shared
        // handler classes.
        refreshLayout.setOnRefreshListener(new RefreshListener(this, 15));
        historyAdapter.setOnLoadMoreListener(new TaskDispatcher((Object) this, 21), historyList);

        viewModel = new ViewModelProvider(this).get(MainViewModel.class);
        viewModel.dailyLiveData.observe(this, new PromotionHistoryObserver(this));
        loadShareUsers();
    }

    public final void loadShareUsers() {
        AccountManager.getInstance().showLoading(activity);
        try {
            App app = App.instance;
            // When requests are blocked, only the loading indicator is dismissed, and nothing is
            // posted to dailyLiveData.
            if(LoginState.isRequestBlocked()){
                AccountManager.getInstance().dismissLoading();
            } else {
                String url = ApiConfig.getBaseUrl() + "/api/user/shareUser";
                // Common params plus page go into one map; for example, page 2 adds "page":"2".
                // Gson turns the map into JSON, which is encrypted and sent as the single data
                // field.
                HashMap map = MainViewModel.commonParams();
                map.put("page", "" + page);
                String data = CryptoUtils.encrypt(new Gson().toJson(map));
                new PostRequest(url).params("data", data).execute(new ResultCallback2(viewModel, 21));
            }
        } catch (Exception e){
            e.printStackTrace();
            // Null tells the observer the load failed; postValue can be called off the main
            // thread.
            viewModel.dailyLiveData.postValue(null);
        }
    }
}
