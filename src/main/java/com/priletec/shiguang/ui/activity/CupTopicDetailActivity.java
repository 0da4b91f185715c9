/*
 * Shows one topic's detail page. It reads a title and a topic id from the launching intent's
 * extras, then wires the views, a vertical video list, two back controls and a scroll listener.
 * Finally it asks the activity-scoped MainViewModel for page 1 of that topic, and the result comes
 * back through the observer on topicDetailLiveData. The title bar and description start hidden
 * while the circular back icon shows. The listener and observer objects are each handed this
 * activity, whose fields are public.
 */
package com.priletec.shiguang.ui.activity;

import app.callback.MainViewModel;

import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cc.vod.film.R;

import com.bumptech.glide.d_2;
import com.priletec.shiguang.base.BaseActivity;

import java.util.ArrayList;

import app.ui.listener.TopicDetailCloseListener;
import app.ui.listener.TopicVodItemClickListener;
import app.ui.listener.TopicScrollListener;
import app.ui.listener.TopicDetailObserver2;

import app.vod.list.TopicVodAdapter3;

import helper.AccountManager;

public class CupTopicDetailActivity extends BaseActivity {

    public RecyclerView rvTopicVodList;

    public RelativeLayout layoutTitle,layoutBack;
    public TextView tvTitle,tvTopicDesc;
    public NestedScrollView nestedScrollView;
    public ImageView ivTopicCover, ivBackCircle;
    public TopicVodAdapter3 topicVodAdapter;
    public String title;
    public String topicId;
    /**
     * Page number sent with the detail request; it starts at 1.
     */
    public int page = 1;
    public MainViewModel viewModel;;
    public int scrollOffset = 0;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_cup_topic_detail;
    }

    @Override
    public final void init() {
        d_2.r(this);
        d_2.o(this);
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                // If the extras lack a key, getString yields null, so a null title is displayed
                // and a null topicId is sent to loadTopicDetail.
                title = bundle.getString("title");
                topicId = bundle.getString("topicId");
            }
        }
        layoutTitle = findViewById(R.id.layout_title);
        layoutBack = findViewById(R.id.layout_back);
        tvTitle = findViewById(R.id.tv_title);
        nestedScrollView = findViewById(R.id.nestedScrollView);
        ivTopicCover = findViewById(R.id.iv_topic_cover);
        ivBackCircle = findViewById(R.id.iv_back_circle);
        tvTopicDesc = findViewById(R.id.tv_topic_desc);
        rvTopicVodList = findViewById(R.id.rv_topic_vod_list);
        // The adapter starts with an empty list, so no rows show until data is supplied to it.
        topicVodAdapter = new TopicVodAdapter3(new ArrayList<>(), R.layout.item_topic_vod);
        rvTopicVodList.setAdapter(topicVodAdapter);
        rvTopicVodList.setLayoutManager(new LinearLayoutManager(activity));
        // With nested scrolling off, the outer NestedScrollView scrolls the list together with the
        // cover and header instead of the list scrolling on its own.
        rvTopicVodList.setNestedScrollingEnabled(false);
        tvTitle.setText(title);
        layoutTitle.setVisibility(View.GONE);
        tvTopicDesc.setVisibility(View.GONE);
        ivBackCircle.setVisibility(View.VISIBLE);
        // Both back controls share one listener class; the second argument, 0 or 1, tells it which
        // view it is attached to.
        layoutBack.setOnClickListener(new TopicDetailCloseListener(this, 0));
        ivBackCircle.setOnClickListener(new TopicDetailCloseListener(this, 1));
        topicVodAdapter.setOnItemClickListener(new TopicVodItemClickListener(this));
        int dpValue = 45;
        // Converts 45dp to pixels for the current density; on a 3.0 density screen this gives
        // 135.0, cast to 135 for the scroll listener.
        float pixels = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, activity.getApplicationContext().getResources().getDisplayMetrics());
        nestedScrollView.setOnScrollChangeListener(new TopicScrollListener(this, (int) pixels));
        viewModel = new ViewModelProvider(this).get(MainViewModel.class);
        // The observer is attached before the load request below, and LiveData ties it to this
        // activity's lifecycle.
        viewModel.topicDetailLiveData.observe(this, new TopicDetailObserver2(this));
        AccountManager manager = AccountManager.getInstance();
        // The login check runs before the detail request; its result is not used here.
        manager.checkLogin(activity);
        viewModel.loadTopicDetail(page, topicId);
    }

}
