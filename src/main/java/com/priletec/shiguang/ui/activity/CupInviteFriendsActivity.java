/*
 * Sets up a screen with a back button and a right-hand header button labelled 规则, then asks
 * MainViewModel for share information. The result goes to an ApiResultObserver. That observer is
 * attached before loadShare is called.
 */
package com.priletec.shiguang.ui.activity;

import app.callback.MainViewModel;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import cc.vod.film.R;

import com.priletec.shiguang.base.BaseActivity;

import click.BackClickListener;

import app.ui.listener.ComingSoonClickListener;
import app.ui.listener.ApiResultObserver;

public class CupInviteFriendsActivity extends BaseActivity {
    public RelativeLayout layoutBack;
    public TextView tvTitle;
    public TextView tvRight;

    public MainViewModel viewModel;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_cup_invite_friends;
    }

    @Override
    public final void init() {
        com.bumptech.glide.d_2.r(this);
        com.bumptech.glide.d_2.o(this);

        layoutBack = findViewById(R.id.layout_back);
        tvTitle = findViewById(R.id.tv_title);
        tvRight = findViewById(R.id.tv_right);

        // The right-hand header view is made visible here so it can act as the rules button wired
        // below.
        tvRight.setVisibility(View.VISIBLE);

        tvTitle.setText("");
        tvRight.setText("规则");

        layoutBack.setOnClickListener(new BackClickListener(this,8));
        tvRight.setOnClickListener(new ComingSoonClickListener(5));


        // The ViewModelProvider is scoped to this activity, so the observer and the loadShare call
        // below use the same MainViewModel instance.
        this.viewModel = new ViewModelProvider(this).get(MainViewModel.class);
        // The observer is bound to this activity's lifecycle. It receives values only while the
        // activity is active and is removed when the activity is destroyed.
        viewModel.shareInfoLiveData.observe(this, new ApiResultObserver(3));

        viewModel.loadShare();
    }
}
