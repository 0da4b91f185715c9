/*
 * Shows the task center: a back button, a title and a RecyclerView of tasks using CupItemAdapter
 * mode 8, with taps on item children handled by RefreshListener mode 19. The view model's
 * signLiveData is observed before the request is sent, so the response reaches ResponseObserver
 * mode 8. A loading indicator is shown first, and the task list is fetched with a POST to
 * /api/user/taskList whose data parameter carries the encrypted common parameters.
 */
package com.priletec.shiguang.ui.activity;

import app.callback.ResponseCallback;
import app.callback.MainViewModel;

import request.PostRequest;

import android.content.Intent;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cc.vod.film.R;

import com.bumptech.glide.d_2;
import com.google.gson.Gson;
import com.priletec.shiguang.base.BaseActivity;

import app.dispatch.RefreshListener;

import click.BackClickListener;

import config.ApiConfig;

import org.slf4j.helpers.CommonUtils;

import app.ui.listener.ResponseObserver;

import app.vod.list.CupItemAdapter;

import helper.CryptoUtils;
import helper.AccountManager;

import state.LoginState;

public class CupTaskCenterActivity extends BaseActivity {
    public static final int defaultCount = 0;
    public TextView titleText;
    public RecyclerView taskList;
    public CupItemAdapter taskAdapter;
    public RelativeLayout backLayout;
    public MainViewModel viewModel;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_cup_task_center;
    }

    @Override
    public final void init() {
        d_2.r(this);
        d_2.o(this);
        Intent intent = getIntent();
        if (intent != null) {
            intent.getExtras();
        }
        this.backLayout = (RelativeLayout) findViewById(R.id.layout_back);
        this.titleText = (TextView) findViewById(R.id.tv_title);
        this.taskList = (RecyclerView) findViewById(R.id.rv_task);
        this.taskList.setLayoutManager(new LinearLayoutManager(this.mActivity));
        CupItemAdapter taskAdapter = new CupItemAdapter(8);
        this.taskAdapter = taskAdapter;
        this.taskList.setAdapter(taskAdapter);
        this.titleText.setText("任务中心");
        this.backLayout.setOnClickListener(new BackClickListener(this, 14));
        this.taskAdapter.setOnItemChildClickListener(new RefreshListener(this, 19));
        MainViewModel viewModel = (MainViewModel) new ViewModelProvider(this).get(MainViewModel.class);
        this.viewModel = viewModel;
        viewModel.signLiveData.observe(this, new ResponseObserver(this, 8));
        AccountManager.getInstance();
        // Shown before the request; the abnormal-network branch dismisses it at once, since no
        // request is sent there.
        AccountManager.showLoading(this.mActivity);
        MainViewModel viewModel2 = this.viewModel;
        try {
            if (LoginState.isNetworkAbnormal()) {
                AccountManager.getInstance();
                AccountManager.dismissLoading();
            } else {
                // The body's single "data" field is CryptoUtils.encrypt applied to the Gson JSON
                // of MainViewModel.commonParams().
                PostRequest params = (PostRequest) new PostRequest(ApiConfig.getBaseUrl() + "/api/user/taskList").params("data", CryptoUtils.encrypt(new Gson().toJson(MainViewModel.commonParams())), new boolean[0]);
                // ResponseCallback mode 2 delivers the response through this view model.
                params.execute(new ResponseCallback(viewModel2, 2));
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Posting null still notifies the signLiveData observer when building or sending the
            // request throws.
            viewModel2.signLiveData.postValue(null);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        CommonUtils.onPageEnd(this.mActivity, "任务页");
    }
}
