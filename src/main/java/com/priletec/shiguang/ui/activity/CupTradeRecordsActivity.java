/*
 * Shows trade records as two swipeable tabs, received records and withdrawal records, each a
 * fragment served by a FragmentTabAdapter. The ViewPager holds the pages and the SlidingTabLayout
 * is bound to it with the two titles, opening on the first tab. The back button's listener
 * receives this activity and the code 15.
 */
package com.priletec.shiguang.ui.activity;

import app.callback.MainViewModel;

import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import cc.vod.film.R;

import com.bumptech.glide.d_2;
import com.flyco.tablayout.SlidingTabLayout;
import com.priletec.shiguang.base.BaseActivity;

import click.BackClickListener;

import java.util.ArrayList;

import app.ui.listener.EmptyPageChangeListener3;

import app.vod.list.FragmentTabAdapter;

import app.ui.ReceiveRecordsFragment;
import app.ui.WithdrawRecordsFragment;

/**
 * 交易明细
 */
public class CupTradeRecordsActivity extends BaseActivity {

    public SlidingTabLayout tabLayout;
    public ViewPager viewPager;
    public RelativeLayout layoutBack;
    public TextView tvTitle;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_cup_trade_records;
    }

    @Override
    public final void init() {
        d_2.r(this);
        d_2.o(this);
        layoutBack = findViewById(R.id.layout_back);
        tvTitle = findViewById(R.id.tv_title);
        tabLayout = findViewById(R.id.stl_paper);
        viewPager = findViewById(R.id.vp_paper);
        tvTitle.setText("交易明细");
        layoutBack.setOnClickListener(new BackClickListener(this,15));
        MainViewModel viewModel = new ViewModelProvider(this).get(MainViewModel.class);
        // Titles pair with fragments by index: 0 is the received records fragment and 1 the
        // withdrawal records fragment, so both lists must keep the same order and length.
        String[] tabTitles =  {"获得记录", "提现记录"};
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(new ReceiveRecordsFragment());
        fragments.add(new WithdrawRecordsFragment());
        FragmentTabAdapter adapter = new FragmentTabAdapter(getSupportFragmentManager(), fragments);
        // Each view is null-checked, so a layout without the pager or tab strip skips that part
        // instead of crashing.
        if (viewPager != null) {
            viewPager.setAdapter(adapter);
            viewPager.addOnPageChangeListener(new EmptyPageChangeListener3());
        }
        if (tabLayout != null) {
            // The tab strip is bound only after the pager has its adapter, so the two titles
            // attach to pages that already exist.
            tabLayout.setViewPager(viewPager, tabTitles);
            tabLayout.setCurrentTab(0);
        }
    }

}
