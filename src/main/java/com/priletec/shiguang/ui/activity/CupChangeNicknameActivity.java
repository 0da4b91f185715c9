/*
 * Shows a nickname-editing screen. init binds the back button, save button and text field, and
 * limits what can be typed through NicknameInputFilter. It observes the view model's
 * rechargeLiveData through a ResponseObserver built with this activity and tag 1, then pre-fills
 * the field from the "nick_name" preference.
 */
package com.priletec.shiguang.ui.activity;

import app.callback.MainViewModel;

import android.text.InputFilter;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import cc.vod.film.R;

import com.bumptech.glide.d_2;
import com.priletec.shiguang.base.BaseActivity;

import kotlin.collections.PrefUtils;

import app.ui.listener.NicknameClickListener;
import app.ui.listener.NicknameInputFilter;
import app.ui.listener.ResponseObserver;

public class CupChangeNicknameActivity extends BaseActivity {
    public RelativeLayout backLayout;
    public TextView titleView;
    public EditText nicknameInput;
    public TextView saveButton;
    public MainViewModel viewModel;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_cup_change_nickname;
    }

    @Override
    public final void init() {
        d_2.r(this);
        d_2.o(this);
        backLayout = findViewById(R.id.layout_back);
        titleView = findViewById(R.id.tv_title);
        nicknameInput = findViewById(R.id.edt_nickname);
        saveButton = findViewById(R.id.tv_save);

        titleView.setText("修改昵称");
        nicknameInput.setFilters(new InputFilter[]{new NicknameInputFilter(this)});

        // One listener class serves both buttons, told apart only by the integer passed with it: 0
        // here, 1 for save.
        backLayout.setOnClickListener(new NicknameClickListener(this, 0));
        saveButton.setOnClickListener(new NicknameClickListener(this, 1));

        viewModel = new ViewModelProvider(this).get(MainViewModel.class);
        viewModel.rechargeLiveData.observe(this, new ResponseObserver(this, 1));

        // The stored value is cast to String; when it is null or empty the field is left as the
        // layout set it.
        String nickName = (String) PrefUtils.get("", "nick_name");
        if (!TextUtils.isEmpty(nickName)) {
            nicknameInput.setText(nickName);
        }
    }

}
