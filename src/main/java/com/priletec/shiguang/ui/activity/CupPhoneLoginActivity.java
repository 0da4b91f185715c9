/*
 * Handles both login and registration on one screen. The intent extra type decides which panel
 * shows: "1" or a missing value shows login, and anything else shows register. init wires each
 * clickable view to PhoneLoginClickListener with its own code, the agreement checkboxes to
 * LoginButtonCheckListener, and the tabs to PhoneLoginTabListener. Three PhoneLoginObserver
 * instances watch topLiveData, tagLiveData and rankLiveData, and then requestCaptcha posts an
 * encrypted request to /api/user/captcha. The activity registers with EventBus in init and
 * unregisters in onDestroy. A msg_type_login_success event closes the screen.
 */
package com.priletec.shiguang.ui.activity;

import request.PostRequest;

import app.callback.MainViewModel;
import app.callback.ResultCallback2;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.ViewModelProvider;

import cc.vod.film.R;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.priletec.shiguang.base.App;
import com.priletec.shiguang.base.BaseActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import config.ApiConfig;

import java.util.HashMap;

import org.greenrobot.eventbus.ThreadMode;

import app.ui.listener.PhoneLoginClickListener;
import app.ui.listener.LoginButtonCheckListener;
import app.ui.listener.PhoneLoginTabListener;
import app.ui.listener.PhoneLoginObserver;

import state.LoginState;

import helper.CryptoUtils;
import helper.AccountManager;

import event.MessageEvent;

public class CupPhoneLoginActivity extends BaseActivity {

    public static final int DEFAULT_FLAG = 0;

    public RelativeLayout layoutBack;
    // 公共
    public TextView tvTitle;
    public LinearLayout layoutRegister;
    public TabLayout stlPaper;
    public TextView tvRegisterAreaCode;
    public EditText edtRegisterPhone;
    public EditText edtRegisterEmail;
    public EditText edtRegisterPhoneCode;
    public TextView tvRegisterGetCode;
    public ImageView ivCaptcha;
    public EditText edtRegisterPwd;
    public EditText edtRegisterInviteCode;
    public CheckBox cbRegister;
    public TextView tvRegisterUser;
    public TextView tvRegisterPrivacy;
    public TextView tvRegister;
    public TextView tvRegisterSwitchLogin;

    //默认显示登录界面
    public LinearLayout layoutLogin;
    public EditText edtLoginPhone;
    public EditText edtLoginPwd;
    public TextView tvLogin;
    public TextView tvLoginSwitchRegister;
    public TextView tvLosePwd;
    public CheckBox cbLogin;
    public TextView tvLoginUser;
    public TextView tvLoginPrivacy;

    //数据
    public String loginType = "1";
    public String captchaToken;

    public MainViewModel viewModel;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_cup_phone_login;
    }

    @Override
    public final void init() {
        // Registered in init and unregistered in onDestroy. Without the unregister, EventBus would
        // keep a reference to this activity after it is destroyed.
        EventBus.getDefault().register(this);

        com.bumptech.glide.d_2.r(this);
        com.bumptech.glide.d_2.o(this);

        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                // getString with a default returns "1" when the key is absent or its value is
                // null, so loginType is never null here.
                loginType = bundle.getString("type", "1");
            }
        }


        layoutBack = findViewById(R.id.layout_back);
        // 公共
        tvTitle = findViewById(R.id.tv_title);
        NestedScrollView nestedScrollView = findViewById(R.id.nestedScrollView);
        layoutRegister = findViewById(R.id.layout_register);
        stlPaper = findViewById(R.id.stl_paper);
        tvRegisterAreaCode = findViewById(R.id.tv_register_area_code);
        edtRegisterPhone = findViewById(R.id.edt_register_phone);
        edtRegisterEmail = findViewById(R.id.edt_register_email);
        edtRegisterPhoneCode = findViewById(R.id.edt_register_phone_code);
        tvRegisterGetCode = findViewById(R.id.tv_register_get_code);
        ivCaptcha = findViewById(R.id.iv_captcha);
        edtRegisterPwd = findViewById(R.id.edt_register_pwd);
        edtRegisterInviteCode = findViewById(R.id.edt_register_invite_code);
        cbRegister = findViewById(R.id.cb_register);
        tvRegisterUser = findViewById(R.id.tv_register_user);
        tvRegisterPrivacy = findViewById(R.id.tv_register_privacy);
        tvRegister = findViewById(R.id.tv_register);
        tvRegisterSwitchLogin = findViewById(R.id.tv_register_switch_login);
        //默认显示登录界面
        layoutLogin = findViewById(R.id.layout_login);
        edtLoginPhone = findViewById(R.id.edt_login_phone);
        edtLoginPwd = findViewById(R.id.edt_login_pwd);
        tvLogin = findViewById(R.id.tv_login);
        tvLoginSwitchRegister = findViewById(R.id.tv_login_switch_register);
        tvLosePwd = findViewById(R.id.tv_lose_pwd);
        cbLogin = findViewById(R.id.cb_login);
        tvLoginUser = findViewById(R.id.tv_login_user);
        tvLoginPrivacy = findViewById(R.id.tv_login_privacy);


        // The title stays hidden, but the text set below is still applied to it.
        tvTitle.setVisibility(View.GONE); // 隐藏标题
        tvRegisterGetCode.setVisibility(View.GONE);
        ivCaptcha.setVisibility(View.GONE);
        // Example: type "1" shows the login panel, and type "2" or any other value shows the
        // register panel.
        if (TextUtils.equals(loginType, "1")) {
            layoutRegister.setVisibility(View.GONE);
            layoutLogin.setVisibility(View.VISIBLE);
            tvTitle.setText("登录");
        } else {
            layoutLogin.setVisibility(View.GONE);
            layoutRegister.setVisibility(View.VISIBLE);
            tvTitle.setText("注册");
        }

        // These two lines apply to the register fields whichever panel is shown first.
        tvRegisterAreaCode.setVisibility(View.VISIBLE);
        edtRegisterPhone.setHint("请输入手机号");


        // Across this method, PhoneLoginClickListener gets the codes 0 to 11, each used once. The
        // code is the only thing that separates one view's listener from another's.
        layoutBack.setOnClickListener(new PhoneLoginClickListener(this, 4));


        tvRegisterGetCode.setOnClickListener(new PhoneLoginClickListener(this, 5));
        ivCaptcha.setOnClickListener(new PhoneLoginClickListener(this, 6));
        // The agreement checkboxes use 0 for register and 1 for login.
        cbRegister.setOnCheckedChangeListener(new LoginButtonCheckListener(this, 0));
        tvRegisterUser.setOnClickListener(new PhoneLoginClickListener(this, 7));
        tvRegisterPrivacy.setOnClickListener(new PhoneLoginClickListener(this, 8));
        tvRegister.setOnClickListener(new PhoneLoginClickListener(this, 9));
        tvRegisterSwitchLogin.setOnClickListener(new PhoneLoginClickListener(this, 10));


        tvLogin.setOnClickListener(new PhoneLoginClickListener(this, 11));
        tvLoginSwitchRegister.setOnClickListener(new PhoneLoginClickListener(this, 0));
        tvLosePwd.setOnClickListener(new PhoneLoginClickListener(this, 1));
        cbLogin.setOnCheckedChangeListener(new LoginButtonCheckListener(this, 1));
        tvLoginUser.setOnClickListener(new PhoneLoginClickListener(this, 2));
        tvLoginPrivacy.setOnClickListener(new PhoneLoginClickListener(this, 3));

        // Tab changes are forwarded to PhoneLoginTabListener, which receives this activity.
        stlPaper.addOnTabSelectedListener(new PhoneLoginTabListener(this));


        viewModel = new ViewModelProvider(this).get(MainViewModel.class);
        // One observer class covers all three LiveData fields, told apart by the codes 0, 1 and 2.
        viewModel.topLiveData.observe(this, new PhoneLoginObserver(this, 0));
        viewModel.tagLiveData.observe(this, new PhoneLoginObserver(this, 1));
        viewModel.rankLiveData.observe(this, new PhoneLoginObserver(this, 2));


        // Called after the observers are registered, so the captcha response is not missed.
        requestCaptcha();
    }

    /**
     * Asks the server for a captcha. A restricted login state only shows a tip and sends nothing.
     * Otherwise the common parameters, with no extra keys, are serialized to JSON and encrypted,
     * then posted as the form field data. Any exception prints its stack trace and posts null to
     * rankLiveData, which the observer with code 2 watches.
     */
    public final void requestCaptcha() {
        try {
            App app = App.instance;
            if (LoginState.isRestricted()) {
                AccountManager.getInstance().showRestrictedTip();
            } else {
                String url = ApiConfig.getBaseUrl() + "/api/user/captcha";
                HashMap map = MainViewModel.commonParams();
                String data = CryptoUtils.encrypt(new Gson().toJson(map));
                // The response is handed to ResultCallback2 together with the view model and the
                // code 4.
                new PostRequest(url).params("data", data, new boolean[0]).execute(new ResultCallback2(viewModel, 4));
            }
        } catch (Exception e) {
            e.printStackTrace();
            viewModel.rankLiveData.postValue(null);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Unregistering after super.onDestroy means no more events are delivered once this
        // activity has been torn down.
        EventBus.getDefault().unregister(this);
    }

    /**
     * MAIN thread mode delivers the event on the UI thread, so finish is called from there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        if (messageEvent == null)
            return;

        // Only msg_type_login_success is handled. Any other type is ignored and the screen stays
        // open.
        switch (messageEvent.type) {
            case "msg_type_login_success":
                finish();
                break;
        }
    }
}
