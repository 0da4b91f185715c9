/*
 * Shows the download history as two tabs, downloaded and in progress, and puts a count in each tab
 * title using DownloadManager's list. The boolean extra isNewAdded and the isManaging flag are
 * passed into the fragment constructors when the fragments are built. refreshTabTitles is public
 * and recounts on each call. It depends on the tab title views, which exist only after the tab
 * strip is bound to the pager.
 */
package com.priletec.shiguang.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import cc.vod.film.R;

import com.bumptech.glide.d_2;
import com.flyco.tablayout.SlidingTabLayout;
import com.priletec.shiguang.base.BaseActivity;

import app.data.DownloadManager;
import app.media.DownloadRecord;

import java.util.ArrayList;

import app.ui.listener.DownloadHistoryClickListener;
import app.ui.listener.EmptyPageChangeListener4;

import app.vod.list.FragmentTabAdapter;

import app.ui.DownloadedFragment;
import app.ui.DownloadingFragment;

/**
 * 下载记录
 */
public class CupVodDownloadHistoryActivity extends BaseActivity {

    public SlidingTabLayout tabLayout;
    public ViewPager viewPager;
    public TextView tvTitle, tvRight;
    public RelativeLayout layoutBack;
    public DownloadingFragment downloadingFragment;
    public DownloadedFragment downloadedFragment;
    /**
     * Stays false when there is no intent, no extras, or no "isNewAdded" key.
     */
    public boolean isNewAdded;
    /**
     * Still false when the fragments are constructed; they receive the value at that moment, not a
     * link to this field.
     */
    public boolean isManaging;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_cup_vod_download_history;
    }

    @Override
    public final void init() {
        d_2.r(this);
        d_2.o(this);
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                isNewAdded=bundle.getBoolean("isNewAdded",false);
            }
        }
        layoutBack = findViewById(R.id.layout_back);
        tvTitle = findViewById(R.id.tv_title);
        tvRight = findViewById(R.id.tv_right);
        tabLayout = findViewById(R.id.stl_paper);
        viewPager = findViewById(R.id.vp_paper);
        tvTitle.setText("下载记录");
        tvRight.setText("管理");
        tvRight.setVisibility(View.VISIBLE);
        // Code 0 marks the back button and code 1 the "manage" action for the shared listener.
        layoutBack.setOnClickListener(new DownloadHistoryClickListener(this,0));
        tvRight.setOnClickListener(new DownloadHistoryClickListener(this,1));
        String[] tabTitles = {"已下载", "下载中"};
        ArrayList<Fragment> fragments = new ArrayList<>();
        // The fragments are created in one order but added in the other, so list index 0 is the
        // downloaded fragment and index 1 the downloading one, matching tabTitles.
        downloadingFragment =new DownloadingFragment(isNewAdded,isManaging);
        downloadedFragment = new DownloadedFragment(isManaging);
        fragments.add(downloadedFragment);
        fragments.add(downloadingFragment);
        FragmentTabAdapter adapter = new FragmentTabAdapter(getSupportFragmentManager(), fragments);
        if (viewPager != null) {
            viewPager.setAdapter(adapter);
            viewPager.addOnPageChangeListener(new EmptyPageChangeListener4());
        }
        if (tabLayout != null) {
            tabLayout.setViewPager(viewPager, tabTitles);
            tabLayout.setCurrentTab(0);
        }
        // Must run after tabLayout.setViewPager so the tab title views exist as children 0 and 1.
        refreshTabTitles();
    }

    /**
     * Recounts the tab titles from the full download list. A record with a null or empty filePath
     * counts as in progress and any other as downloaded. For example, one record with a file path
     * and two without one give 已下载(1) and 下载中(2). It does nothing when the tab strip is missing.
     */
    public final void refreshTabTitles() {
        if (tabLayout != null) {
            // Title view 0 is the downloaded tab and title view 1 the downloading tab, the order
            // set in init.
            TextView textView = tabLayout.getTitleView(0);
            TextView textviewDownload = tabLayout.getTitleView(1);
            ArrayList<DownloadRecord> list = DownloadManager.getDownloadList();
            int downloadedCount = 0;
            int downloading = 0;
            for (int i = 0; i < list.size(); i++) {
                DownloadRecord record = list.get(i);
                if (TextUtils.isEmpty(record.filePath)) {
                    downloading++;
                } else {
                    downloadedCount++;
                }
            }
            // Each title is updated only when its view was found, so one missing view does not
            // stop the other update.
            if (textView != null) {
                textView.setText("已下载(" + downloadedCount + ")");
            }
            if (textviewDownload != null) {
                textviewDownload.setText("下载中(" + downloading + ")");
            }
        }
    }

}
