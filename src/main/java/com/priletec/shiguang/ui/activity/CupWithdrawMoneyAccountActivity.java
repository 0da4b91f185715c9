/*
 * Form for the withdrawal account's real name and account number, pre-filled from the values
 * PrefUtils returns for "ali_name" and "ali_acc". The back area and the save button share
 * WithdrawAccountSubmitListener, told apart only by the integer passed with this activity.
 */
package com.priletec.shiguang.ui.activity;

import app.callback.MainViewModel;

import android.text.TextUtils;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import cc.vod.film.R;

import com.bumptech.glide.d_2;
import com.priletec.shiguang.base.BaseActivity;

import kotlin.collections.PrefUtils;

import app.ui.listener.WithdrawAccountSubmitListener;

public class CupWithdrawMoneyAccountActivity extends BaseActivity {

    public RelativeLayout backLayout;
    public TextView titleView;
    public EditText realNameEdit;
    public EditText accountEdit;
    public TextView saveView;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_cup_withdraw_money_account;
    }

    @Override
    public final void init() {
        d_2.r(this);
        d_2.o(this);

        backLayout = findViewById(R.id.layout_back);
        titleView = findViewById(R.id.tv_title);
        realNameEdit = findViewById(R.id.edt_real_name);
        accountEdit = findViewById(R.id.edt_real_account);
        saveView = findViewById(R.id.tv_save);

        titleView.setText("支付宝账号");

        // The second argument is the only thing that separates the two click actions: 0 here, 1
        // for save.
        backLayout.setOnClickListener(new WithdrawAccountSubmitListener(this, 0));
        saveView.setOnClickListener(new WithdrawAccountSubmitListener(this, 1));
        MainViewModel viewModel = new ViewModelProvider(this).get(MainViewModel.class);

        // Each result is cast to String, so a non-String value stored for these keys would throw
        // ClassCastException.
        String ali_name = (String) PrefUtils.get("", "ali_name");
        String ali_account = (String) PrefUtils.get("", "ali_acc");

        // TextUtils.isEmpty is true for both null and "", so a missing or blank value leaves the
        // field as the layout set it.
        if (!TextUtils.isEmpty(ali_name)) {
            realNameEdit.setText(ali_name);
        }

        if (!TextUtils.isEmpty(ali_account)) {
            accountEdit.setText(ali_account);
        }
    }
}
