/*
 * Shows the watch history with two tabs, films and short dramas, each a fragment kept in a public
 * field next to an isEditMode flag that starts false. The back button and the "manage" action
 * share WatchHistoryClickListener, told apart by codes 0 and 1.
 */
package com.priletec.shiguang.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import cc.vod.film.R;

import com.bumptech.glide.d_2;
import com.flyco.tablayout.SlidingTabLayout;
import com.priletec.shiguang.base.BaseActivity;

import java.util.ArrayList;

import app.ui.listener.EmptyPageChangeListener;
import app.ui.listener.WatchHistoryClickListener;

import app.vod.list.FragmentTabAdapter;

import app.ui.ShortHistoryFragment;
import app.ui.VodHistoryFragment;

//观看记录
public class CupVodWatchHistoryActivity extends BaseActivity {

    public SlidingTabLayout tabLayout;
    public ViewPager viewPager;
    public TextView tvTitle, tvRight;
    public RelativeLayout layoutBack;
    public VodHistoryFragment watchVodFragment;
    public ShortHistoryFragment watchShortFragment;
    public boolean isEditMode;

    @Override
    public final int getLayoutId() {
        // Uses the favorites screen's layout, so it relies on the same view ids: layout_back,
        // tv_title, tv_right, stl_paper and vp_paper.
        return R.layout.activity_cup_vod_collect;
    }

    @Override
    public final void init() {
        d_2.r(this);
        d_2.o(this);
        Intent intent = getIntent();
        if (intent != null) {
            // The extras are fetched, but no value from them is read.
            intent.getExtras();
        }
        layoutBack = findViewById(R.id.layout_back);
        tvTitle = findViewById(R.id.tv_title);
        tvRight = findViewById(R.id.tv_right);
        tabLayout = findViewById(R.id.stl_paper);
        viewPager = findViewById(R.id.vp_paper);
        tvTitle.setText("观看记录");
        tvRight.setText("管理");
        tvRight.setVisibility(View.VISIBLE);
        layoutBack.setOnClickListener(new WatchHistoryClickListener(this,0));
        tvRight.setOnClickListener(new WatchHistoryClickListener(this,1));
        // Titles match by index the fragments added below: 0 is films and 1 is short dramas.
        String[] tabTitles = {"影视", "短剧"};
        ArrayList<Fragment> fragments = new ArrayList<>();
        watchVodFragment = new VodHistoryFragment();
        watchShortFragment = new ShortHistoryFragment();
        fragments.add(watchVodFragment);
        fragments.add(watchShortFragment);
        FragmentTabAdapter adapter = new FragmentTabAdapter(getSupportFragmentManager(), fragments);
        // The null checks let the screen open if the shared layout lacks the pager or tab strip.
        if (viewPager != null) {
            viewPager.setAdapter(adapter);
            viewPager.addOnPageChangeListener(new EmptyPageChangeListener());
        }
        if (tabLayout != null) {
            tabLayout.setViewPager(viewPager, tabTitles);
            tabLayout.setCurrentTab(0);
        }
    }

}
