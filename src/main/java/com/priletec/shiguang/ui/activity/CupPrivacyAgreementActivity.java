/*
 * Shows the privacy agreement: init sets a fixed title, fills the content view from the
 * privacy_agreement string resource, and wires the back bar to a BackClickListener.
 */
package com.priletec.shiguang.ui.activity;

import android.widget.RelativeLayout;
import android.widget.TextView;

import cc.vod.film.R;

import com.bumptech.glide.d_2;
import com.priletec.shiguang.base.BaseActivity;

import click.BackClickListener;

public class CupPrivacyAgreementActivity extends BaseActivity {

    public TextView titleView;
    public TextView contentView;
    public RelativeLayout backLayout;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_privacy_agreement;
    }

    @Override
    public final void init() {
        d_2.r(this);
        d_2.o(this);

        backLayout = (RelativeLayout) findViewById(R.id.layout_back);
        titleView = (TextView) findViewById(R.id.tv_title);
        contentView = (TextView) findViewById(R.id.tv_content);

        titleView.setText("隐私协议");
        // Code 11 selects this screen's action within the shared BackClickListener.
        backLayout.setOnClickListener(new BackClickListener(this, 11));

        String content = getString(R.string.privacy_agreement);
        contentView.setText(content);
    }
}
