/*
 * Shows the favorites screen with three tabs: films, short dramas and live. Each tab's fragment is
 * kept in a public field, next to an isEditMode flag that starts false and is not set here. The
 * back button and the "manage" action on the right share CollectClickListener, told apart by codes
 * 0 and 1.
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

import app.ui.listener.CollectClickListener;
import app.ui.listener.NoOpPageChangeListener;

import app.vod.list.FragmentTabAdapter;

import app.ui.FavoriteStudioFragment;
import app.ui.FavVodFragment;
import app.ui.CollectVodFragment;

//我的收藏
public class CupVodCollectActivity extends BaseActivity {

    public SlidingTabLayout tabLayout;
    public ViewPager viewPager;
    public TextView tvTitle, tvRight;
    public RelativeLayout layoutBack;
    /**
     * Field names do not follow the types: collectVodFragment holds a FavVodFragment,
     * collectShortFragment a CollectVodFragment, and collectLiveFragment a FavoriteStudioFragment;
     * the tabs use that same order.
     */
    public FavVodFragment collectVodFragment;
    public CollectVodFragment collectShortFragment;
    public FavoriteStudioFragment collectLiveFragment;
    public boolean isEditMode;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_cup_vod_collect;
    }

    @Override
    public final void init() {
        d_2.r(this);
        d_2.o(this);
        Intent intent=getIntent();
        if(intent != null){
            // The extras are fetched, but no value from them is read.
            intent.getExtras();
        }
        layoutBack = findViewById(R.id.layout_back);
        tvTitle = findViewById(R.id.tv_title);
        tvRight = findViewById(R.id.tv_right);
        tabLayout = findViewById(R.id.stl_paper);
        viewPager = findViewById(R.id.vp_paper);
        tvTitle.setText("我的收藏");
        tvRight.setText("管理");
        tvRight.setVisibility(View.VISIBLE);
        // Code 0 goes to the back button and code 1 to the "manage" text, so the listener can
        // branch on it.
        layoutBack.setOnClickListener(new CollectClickListener(this,0));
        tvRight.setOnClickListener(new CollectClickListener(this,1));
        // Index i of tabTitles labels fragment i in the list below, so adding a tab means adding
        // to both in the same position.
        String[] tabTitles = {"影视", "短剧", "直播"};
        ArrayList<Fragment> fragments = new ArrayList<>();
        collectVodFragment = new FavVodFragment();
        collectShortFragment = new CollectVodFragment();
        collectLiveFragment = new FavoriteStudioFragment();
        fragments.add(collectVodFragment);
        fragments.add(collectShortFragment);
        fragments.add(collectLiveFragment);
        FragmentTabAdapter adapter = new FragmentTabAdapter(getSupportFragmentManager(), fragments);
        // The null checks let the screen open without crashing if the layout lacks the pager or
        // tab strip.
        if (viewPager != null) {
            viewPager.setAdapter(adapter);
            viewPager.addOnPageChangeListener(new NoOpPageChangeListener());
        }
        if (tabLayout != null) {
            tabLayout.setViewPager(viewPager, tabTitles);
            tabLayout.setCurrentTab(0);
        }
    }

}
