/*
 * Account and security screen. init registers for EventBus events, binds the profile rows and
 * attaches one click listener per row. It also attaches three LiveData observers from the
 * activity-scoped view model, then fills nickname, avatar, phone and sex from stored preferences.
 * Later avatar and nickname changes arrive as MessageEvents and refresh the matching views from
 * preferences. onDestroy undoes the registration made in init.
 */
package com.priletec.shiguang.ui.activity;

import app.callback.MainViewModel;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import cc.vod.film.R;

import com.bumptech.glide.d_2;
import com.priletec.shiguang.base.BaseActivity;

import event.MessageEvent;

import kotlin.collections.PrefUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.ui.listener.AccountClickListener;
import app.ui.listener.AccountUpdateObserver;

public class CupAccountAndSecurityActivity extends BaseActivity {
    public static final int DEFAULT_VALUE = 0;
    public MainViewModel viewModel;
    public RelativeLayout backLayout;
    public TextView titleView;
    public LinearLayout avatarLayout;

    public ImageView avatarView;

    public RelativeLayout nicknameLayout;
    public TextView nicknameView;

    public RelativeLayout sexLayout;
    public TextView sexView;

    public RelativeLayout changePwdLayout;
    public RelativeLayout destroyAccountLayout;
    public RelativeLayout logoutLayout;

    public PopupWindow popupWindow;
    public String avatarUrl;
    public String nickName;
    public TextView phoneView;
    /**
     * Sex code as read from user_sex; setSexText turns it into the label.
     */
    public int sex;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_cup_account_and_security;
    }

    /**
     * Maps 0 to the prompt to choose, 1 to male and 2 to female. Any other value leaves the
     * label's current text unchanged.
     */
    public final void setSexText(int sex) {
        if (sex == 0) {
            sexView.setText("请选择");
        } else if (sex == 1) {
            sexView.setText("男");
        } else if (sex == 2) {
            sexView.setText("女");
        }
    }

    @Override
    public final void init() {
        d_2.r(CupAccountAndSecurityActivity.this);
        d_2.o(CupAccountAndSecurityActivity.this);
        // The unregister in onDestroy must match this registration. The subscriber method below
        // only receives events while the activity is registered.
        EventBus.getDefault().register(this);

        Intent intent = getIntent();
        if (intent != null) {
            intent.getExtras();
        }
        backLayout = this.findViewById(R.id.layout_back);
        titleView = this.findViewById(R.id.tv_title);

        avatarLayout = this.findViewById(R.id.layout_avatar);
        avatarView = this.findViewById(R.id.iv_avatar);
        TextView changeAvatarView = this.findViewById(R.id.tv_change_avatar);

        nicknameLayout = this.findViewById(R.id.layout_nickname);
        nicknameView = this.findViewById(R.id.tv_nickname);

        sexLayout = this.findViewById(R.id.layout_sex);
        sexView = this.findViewById(R.id.tv_sex);

        RelativeLayout phoneLayout = this.findViewById(R.id.layout_bind_phone);
        phoneView = this.findViewById(R.id.tv_bind_phone);

        changePwdLayout = this.findViewById(R.id.layout_change_pwd);
        destroyAccountLayout = this.findViewById(R.id.layout_destroy_account);
        logoutLayout = this.findViewById(R.id.layout_login_out);

        titleView.setText("账号与安全");


        // Each row gets its own listener instance, told apart by an integer. The integers run from
        // 0 for back through 6 for logout, in the order the rows are bound.
        backLayout.setOnClickListener(new AccountClickListener(this, 0));
        avatarLayout.setOnClickListener(new AccountClickListener(this, 1));
        nicknameLayout.setOnClickListener(new AccountClickListener(this, 2));
        sexLayout.setOnClickListener(new AccountClickListener(this, 3));
        changePwdLayout.setOnClickListener(new AccountClickListener(this, 4));
        destroyAccountLayout.setOnClickListener(new AccountClickListener(this, 5));
        logoutLayout.setOnClickListener(new AccountClickListener(this, 6));

        // The view model is scoped to this activity, and the observers are tied to its lifecycle.
        viewModel = new ViewModelProvider(CupAccountAndSecurityActivity.this).get(MainViewModel.class);
        viewModel.rechargeLiveData.observe(this, new AccountUpdateObserver(this, 0));
        viewModel.sexLiveData.observe(this, new AccountUpdateObserver(this, 1));
        viewModel.giftLiveData.observe(this, new AccountUpdateObserver(this, 2));

        // When nothing is stored, preference reads fall back to an empty string, or to 0 for the
        // sex code. A fresh install therefore shows blank fields and the prompt to choose a sex.
        nickName = (String) PrefUtils.get("", "nick_name");
        avatarUrl = (String) PrefUtils.get("", "avatar_url");
        String mobile = (String) PrefUtils.get("", "mobile");
        // The Integer cast requires user_sex to have been stored as an integer.
        sex = (Integer)PrefUtils.get(0, "user_sex");

        nicknameView.setText(nickName);
        // 按头像地址取对应的本地头像资源
        avatarView.setImageResource(kotlin.text.d_2.d(avatarUrl));
        phoneView.setText(mobile);
        setSexText(sex);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Unregisters right after the base teardown, so the subscriber stops receiving events once
        // the activity is destroyed.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread, since both branches update views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        if (messageEvent == null) return;
        String type = messageEvent.type;
        switch (type) {
            case "msg_type_change_avatar_success": {
                // The avatar is re-read from preferences rather than taken from the event, so the
                // new URL must be saved before the event is posted.
                if (avatarView != null) {
                    String url = (String) PrefUtils.get("", "avatar_url");
                    avatarView.setImageResource(kotlin.text.d_2.d(url));
                }
            }
            break;
            case "msg_type_change_nickname_success": {
                nickName = (String) PrefUtils.get("", "nick_name");
                // If the stored nickname is empty, the previously shown one stays instead of the
                // label going blank.
                if (!TextUtils.isEmpty(nickName)) {
                    nicknameView.setText(nickName);
                }
            }
            break;
        }

    }
}
