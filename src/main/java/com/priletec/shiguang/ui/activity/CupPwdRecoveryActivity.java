/*
 * Password recovery screen with a phone number field, a code field, a get-code button and a next
 * button. init wires the three clickable views to PwdRecoveryClickListener and subscribes two
 * observers of one class to seriesLiveData and notifyLiveData. init never starts countDownTimer;
 * onDestroy cancels it if one was stored.
 */
package com.priletec.shiguang.ui.activity;

import app.callback.MainViewModel;

import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import cc.vod.film.R;

import com.bumptech.glide.d_2;
import com.priletec.shiguang.base.BaseActivity;

import app.ui.listener.ActivityCountDownTimer;
import app.ui.listener.PwdRecoveryClickListener;
import app.ui.listener.PwdRecoveryObserver;

public class CupPwdRecoveryActivity extends BaseActivity {

    public static final int defaultCode = 0;

    public TextView titleView;
    public EditText phoneInput;
    public TextView getCodeView;
    public TextView nextView;
    public EditText codeInput;
    public RelativeLayout backLayout;
    public ActivityCountDownTimer countDownTimer;
    public MainViewModel viewModel;
    public int countdownSeconds = 60;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_cup_pwd_recovery;
    }

    @Override
    public final void init() {
        d_2.r(this);
        d_2.o(this);

        backLayout = (RelativeLayout) findViewById(R.id.layout_back);
        titleView = (TextView) findViewById(R.id.tv_title);
        LinearLayout containerLayout = (LinearLayout) findViewById(R.id.layout_container);
        phoneInput = (EditText) findViewById(R.id.edt_phone);
        codeInput = (EditText) findViewById(R.id.edt_phone_code);
        getCodeView = (TextView) findViewById(R.id.tv_get_code);
        nextView = (TextView) findViewById(R.id.tv_next);

        titleView.setText("找回密码");
        // Codes: 0 for back, 1 for get code, 2 for next.
        backLayout.setOnClickListener(new PwdRecoveryClickListener(this, 0));
        getCodeView.setOnClickListener(new PwdRecoveryClickListener(this, 1));
        nextView.setOnClickListener(new PwdRecoveryClickListener(this, 2));

        viewModel = new ViewModelProvider(this).get(MainViewModel.class);
        // One observer class handles both LiveData streams; the second argument tells it which
        // stream it is on.
        viewModel.seriesLiveData.observe(this, new PwdRecoveryObserver(this, 0));
        viewModel.notifyLiveData.observe(this, new PwdRecoveryObserver(this, 1));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Cancelled and cleared so no pending tick runs against the destroyed activity.
        if(countDownTimer != null){
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }


}
