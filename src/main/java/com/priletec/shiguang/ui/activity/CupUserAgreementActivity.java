/*
 * Shows the user agreement: it sets the title text, wires the back button with code 16, and fills
 * a text view with the agreement string resource.
 */
package com.priletec.shiguang.ui.activity;

import android.widget.RelativeLayout;
import android.widget.TextView;

import cc.vod.film.R;

import com.bumptech.glide.d_2;
import com.priletec.shiguang.base.BaseActivity;

import click.BackClickListener;

public class CupUserAgreementActivity extends BaseActivity {

    public RelativeLayout layoutBack;
    public TextView tvTitle, tvContent;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_user_agreement;
    }

    @Override
    public final void init() {
        d_2.r(this);
        d_2.o(this);
        layoutBack = findViewById(R.id.layout_back);
        tvTitle = findViewById(R.id.tv_title);
        tvContent = findViewById(R.id.tv_content);
        tvTitle.setText("用户协议");
        layoutBack.setOnClickListener(new BackClickListener(this,16));
        // The whole agreement text comes from one string resource, so changing the wording means
        // editing R.string.user_agreement rather than this class.
        String content = getString(R.string.user_agreement);
        tvContent.setText(content);
    }

}
