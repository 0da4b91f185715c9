/*
 * Form for binding a withdrawal account. The type extra picks wx or ali, which sets the title,
 * account label and hint. It also pre-fills the name and account fields from the preferences
 * stored for that type. Back and confirm share one listener class, chosen by index, and the QR
 * code image gets a separate listener.
 */
package com.priletec.shiguang.ui.activity;

import app.callback.MainViewModel;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import cc.vod.film.R;

import com.bumptech.glide.d_2;
import com.priletec.shiguang.base.BaseActivity;

import kotlin.collections.PrefUtils;

import app.ui.listener.BindAccountClickListener;
import app.ui.listener.ComingSoonClickListener;

public class CupBindWithdrawAccountActivity extends BaseActivity {
    // wx ali
    public String accountType;
    public RelativeLayout backLayout;
    public TextView titleView;
    public EditText nameEdit;
    public TextView accountNameLabel;
    public EditText accountEdit;
    public ImageView qrCodeView;
    public TextView confirmView;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_cup_bind_withdraw_money_account;
    }

    @Override
    public final void init() {
        d_2.r(CupBindWithdrawAccountActivity.this);
        d_2.o(CupBindWithdrawAccountActivity.this);

        Intent intent = getIntent();
        // Without extras, the type stays null and neither of the branches below matches.
        if (intent != null && intent.getExtras() != null) {
            accountType = intent.getExtras().getString("type", null);
        }

        backLayout = this.findViewById(R.id.layout_back);
        titleView = this.findViewById(R.id.tv_title);
        nameEdit = this.findViewById(R.id.edt_name);
        accountNameLabel = this.findViewById(R.id.tv_account_name);
        accountEdit = this.findViewById(R.id.edt_account_name);
        qrCodeView = this.findViewById(R.id.iv_qrcode);
        TextView tipsView = this.findViewById(R.id.tv_tips);
        confirmView = this.findViewById(R.id.tv_confirm);

        String title = "";
        String accountLabel = "";
        String accountHint = "";

        // TextUtils.equals accepts a null type. An unknown or missing type leaves the title, label
        // and hint as empty strings.
        if (TextUtils.equals("wx", accountType)) {
            title = "添加微信";
            accountLabel = "微信账号";
            accountHint = "请输入您的微信账号";
        } else if (TextUtils.equals("ali", accountType)) {
            title = "添加支付宝";
            accountLabel = "支付宝账号";
            accountHint = "请输入您的支付宝账号";
        }

        titleView.setText(title);
        accountNameLabel.setText(accountLabel);
        accountEdit.setHint(accountHint);

        // Index 0 is the back button and 1 is the confirm button.
        backLayout.setOnClickListener(new BindAccountClickListener(this, 0));
        confirmView.setOnClickListener(new BindAccountClickListener(this, 1));
        qrCodeView.setOnClickListener(new ComingSoonClickListener(0));

        MainViewModel viewModel = new ViewModelProvider(CupBindWithdrawAccountActivity.this).get(MainViewModel.class);

        String dyName = "", dyAccount = "";

        // This repeats the type check above, so a wx screen is pre-filled only with the wx pair
        // and never with the ali pair.
        if (TextUtils.equals("wx", accountType)) {
            dyName = (String) PrefUtils.get("", "dy_wx_name");
            dyAccount = (String) PrefUtils.get("", "dy_wx_acc");
        } else if (TextUtils.equals("ali", accountType)) {
            dyName = (String) PrefUtils.get("", "dy_ali_name");
            dyAccount = (String) PrefUtils.get("", "dy_ali_acc");
        }

        // Fields are filled only when the stored value is non-empty, so the hint set above stays
        // visible the first time an account is entered.
        if (!TextUtils.isEmpty(dyName)) {
            nameEdit.setText(dyName);
        }
        if (!TextUtils.isEmpty(dyAccount)) {
            accountEdit.setText(dyAccount);
        }

    }
}
