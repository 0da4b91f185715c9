/*
 * Hosts a ChannelCategoryFragment in the fl_frameLayout container under a fixed title, with a back
 * button that uses code 17.
 */
package com.priletec.shiguang.ui.activity;

import android.widget.RelativeLayout;
import android.widget.TextView;

import cc.vod.film.R;

import com.bumptech.glide.d_2;
import com.priletec.shiguang.base.BaseActivity;

import click.BackClickListener;

import app.ui.ChannelCategoryFragment;

//筛选
public class CupVodFilterActivity extends BaseActivity {

    public RelativeLayout layoutBack;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_cup_vod_filter;
    }

    @Override
    public final void init() {
        d_2.r(this);
        d_2.o(this);
        layoutBack = findViewById(R.id.layout_back);
        TextView tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText("电影");
        ChannelCategoryFragment categoryFragment = new ChannelCategoryFragment();
        // The fragment is added in one transaction and shown in a second one; the second uses
        // commitAllowingStateLoss, which does not throw if the activity's state has already been
        // saved.
        getSupportFragmentManager().beginTransaction().add(R.id.fl_frameLayout, categoryFragment).commit();
        getSupportFragmentManager().beginTransaction().show(categoryFragment).commitAllowingStateLoss();
        layoutBack.setOnClickListener(new BackClickListener(this, 17));
    }

}
