/*
 * Shows the detail of one topic. The title and topicId come from the launching intent's extras.
 * The screen fills a RecyclerView of videos through TopicVodAdapter and requests a page of the
 * topic from MainViewModel, and TopicDetailObserver receives the result on topicDetailLiveData. A
 * loading indicator is shown just before the request. The page and scroll position are public
 * fields, reachable by the listeners and observer that receive this activity.
 */
package com.priletec.shiguang.ui.activity;

import app.callback.MainViewModel;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cc.vod.film.R;

import com.priletec.shiguang.base.BaseActivity;

import java.util.ArrayList;

import app.ui.listener.ModuleDetailClickListener;
import app.ui.listener.ModuleVodClickListener;
import app.ui.listener.ModuleScrollListener;
import app.ui.listener.TopicDetailObserver;

import app.vod.list.TopicVodAdapter;

import helper.AccountManager;

public class CupModuleDetailActivity extends BaseActivity {
    public RelativeLayout layoutSearch;
    public RelativeLayout layoutBack;
    public TextView tvTitle;
    public NestedScrollView nestedScrollView;
    public ImageView ivTopicCover;// 封面图
    public TextView tvTopicName;
    public TextView tvTopicDesc;
    public RecyclerView rvModuleVodList;
    public TopicVodAdapter adapter;

    public String topicTitle;
    public String topicId;
    /**
     * Starts at 1 and is the page number passed to loadTopicDetail.
     */
    public int page = 1;
    public int scrollY = 0;

    public MainViewModel viewModel;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_cup_module_detail;
    }

    @Override
    public final void init() {
        com.bumptech.glide.d_2.r(this);
        com.bumptech.glide.d_2.o(this);

        // A missing intent, missing extras or missing key leaves topicTitle and topicId null. The
        // title then shows empty text and loadTopicDetail receives a null id.
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                topicTitle = bundle.getString("title");
                topicId = bundle.getString("topicId");
            }
        }

        layoutSearch = findViewById(R.id.layout_search);
        layoutBack = findViewById(R.id.layout_back);
        tvTitle = findViewById(R.id.tv_title);

        nestedScrollView = findViewById(R.id.nestedScrollView);
        ivTopicCover = findViewById(R.id.iv_topic_cover);
        tvTopicName = findViewById(R.id.tv_topic_name);
        tvTopicDesc = findViewById(R.id.tv_topic_desc);
        rvModuleVodList = findViewById(R.id.rv_module_vod_list);

        // The adapter starts with an empty list. Items are added once topic data arrives.
        adapter = new TopicVodAdapter(new ArrayList<>(), R.layout.item_module_vod);
        rvModuleVodList.setAdapter(adapter);
        rvModuleVodList.setLayoutManager(new LinearLayoutManager(this.activity));
        // Nested scrolling is turned off so the list scrolls with the surrounding NestedScrollView
        // instead of on its own.
        rvModuleVodList.setNestedScrollingEnabled(false);


        tvTitle.setText(topicTitle);
        // The back and search views share one listener class and are told apart by the codes 0 and
        // 1.
        layoutBack.setOnClickListener(new ModuleDetailClickListener(this, 0));
        layoutSearch.setOnClickListener(new ModuleDetailClickListener(this, 1));
        adapter.setOnItemClickListener(new ModuleVodClickListener(this));
        nestedScrollView.setOnScrollChangeListener(new ModuleScrollListener(this));

        viewModel = new ViewModelProvider(this).get(MainViewModel.class);
        viewModel.topicDetailLiveData.observe(this, new TopicDetailObserver(this));

        // The loading indicator is shown before the request is sent, so it is up for the whole
        // time the request takes.
        AccountManager.getInstance().showLoading(this.activity);
        viewModel.loadTopicDetail(page, this.topicId);
    }
}
