/*
 * Hosts a NoticeMsgFragment inside fl_frameLayout, below a header titled 通知中心 with a back button.
 */
package com.priletec.shiguang.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cc.vod.film.R;

import com.priletec.shiguang.base.BaseActivity;

import click.BackClickListener;

import app.ui.NoticeMsgFragment;

public class CupNoticeCenterActivity extends BaseActivity {
    public RelativeLayout layoutBack;
    public TextView tvTitle;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_cup_notice_center;
    }

    @Override
    public final void init() {
        com.bumptech.glide.d_2.r(this);
        com.bumptech.glide.d_2.o(this);


        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
        }

        layoutBack = findViewById(R.id.layout_back);
        tvTitle = findViewById(R.id.tv_title);
        FrameLayout flFrameLayout = findViewById(R.id.fl_frameLayout);

        tvTitle.setText("通知中心");
        layoutBack.setOnClickListener(new BackClickListener(this, 10));

        NoticeMsgFragment f = new NoticeMsgFragment();
        // commit only schedules the add. Fragment transactions run in the order they are
        // committed, so the show below acts on a fragment that has already been added.
        getSupportFragmentManager().beginTransaction().add(R.id.fl_frameLayout, f).commit();
        getSupportFragmentManager().beginTransaction().show(f).commitAllowingStateLoss();


    }
}
