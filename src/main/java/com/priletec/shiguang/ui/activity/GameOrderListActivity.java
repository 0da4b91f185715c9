/*
 * Order-history screen with two tabs, recharge records and withdrawal records. A ViewPager pages
 * between a GameOrderListFragment and a GameOrderFragment, and a SlidingTabLayout labels them. The
 * back button is handled by the shared BackClickListener.
 */
package com.priletec.shiguang.ui.activity;

import app.callback.MainViewModel;

import android.view.View;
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

import app.ui.listener.EmptyPageChangeListener2;

import app.vod.list.FragmentTabAdapter;

import app.ui.GameOrderListFragment;
import app.ui.GameOrderFragment;

public class GameOrderListActivity extends BaseActivity {

    public RelativeLayout backLayout;
    public RelativeLayout serviceLayout;
    public TextView titleView;
    public SlidingTabLayout tabLayout;
    public ViewPager viewPager;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_game_order_list;
    }

    @Override
    public final void init() {
        d_2.r(this);
        d_2.o(this);

        backLayout = findViewById(R.id.layout_back);
        serviceLayout = findViewById(R.id.layout_service);
        titleView = findViewById(R.id.tv_title);
        tabLayout = findViewById(R.id.stl_paper);
        viewPager = findViewById(R.id.vp_paper);

        titleView.setText("订单查询");
        serviceLayout.setVisibility(View.VISIBLE);

        // Index 18 selects this screen's case inside BackClickListener.
        backLayout.setOnClickListener(new BackClickListener(this, 18));

        MainViewModel viewModel = new ViewModelProvider(this).get(MainViewModel.class);

        // Titles and fragments are matched by position, so both must keep the same order and
        // length; index 0 pairs the first title with GameOrderListFragment.
        String[] mTitles = {"充值记录", "提现记录"};
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(new GameOrderListFragment());
        fragments.add(new GameOrderFragment());
        // The adapter uses this activity's fragment manager and serves the fragments in list
        // order.
        FragmentTabAdapter fragmentTabAdapter = new FragmentTabAdapter(getSupportFragmentManager(), fragments);

        // The pager gets its adapter before the tab layout is bound to it, so the tabs are built
        // against pages that already exist.
        if (viewPager != null) {
            viewPager.setAdapter(fragmentTabAdapter);
            viewPager.addOnPageChangeListener(new EmptyPageChangeListener2());
        }

        if (tabLayout != null) {
            tabLayout.setViewPager(viewPager, mTitles);
            // Opens on the first tab, the recharge records.
            tabLayout.setCurrentTab(0);
        }
    }
}
