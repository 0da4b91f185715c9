/*
 * Shows an invitation QR code and a share link. loadQrCode builds the QR and share URLs from the
 * API base and the stored cup_share_url, link_id and invitation_code values, loads the QR image
 * with Picasso, and switches login-dependent views according to c_2.f(). init registers the
 * activity on the EventBus, binds views, wires click and long-click listeners, and then calls
 * loadQrCode. A login-out or login-success event calls loadQrCode again, so the URLs and views
 * follow the account state. saveQrCodeImage takes the bitmap from the shown QR view and writes it
 * to the media store.
 */
package com.priletec.shiguang.ui.activity;

import app.callback.MainViewModel;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import cc.vod.film.R;

import com.bumptech.glide.c_2;
import com.bumptech.glide.d_2;
import com.google.common.util.concurrent.w_2;
import com.priletec.shiguang.base.BaseActivity;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import config.ApiConfig;

import java.io.File;
import java.util.Calendar;

import kotlin.collections.PrefUtils;
import kotlin.collections.h_2;

import app.vod.listener.VodLongClickListener;

import org.greenrobot.eventbus.ThreadMode;

import app.ui.listener.ShareClickListener;

import app.util.ToastUtils;

import event.MessageEvent;

import helper.AccountManager;

import app.image.ImageTransformation;

/**
 * The activity is registered with EventBus from init until onDestroy. ThreadMode.MAIN makes
 * onMessageEvent run on the main thread, so it may update views directly.
 */
public class CupShareActivity extends BaseActivity {
    public static final int DEFAULT_INT = 0;
    public RelativeLayout backLayout;
    public TextView titleText;
    public ImageView qrCodeImage;
    public RelativeLayout qrCodeContainer;
    public View qrCodeCover;
    public TextView loginTipsText;
    public TextView inviteCodeText;
    public TextView codeKeyText;
    public TextView shareLinkText;
    public TextView saveText;
    public TextView shareText;
    /**
     * Rebuilt from scratch on each loadQrCode call, so a previous query string is never carried
     * over.
     */
    public String qrCodeUrl;
    /**
     * Holds the stored share base plus the same query string that qrCodeUrl gets.
     */
    public String shareUrl;
    public PopupWindow popupWindow;

    public MainViewModel viewModel;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_cup_share;
    }


    /**
     * 加载二维码
     */
    public final void loadQrCode() {
        // Read once at the start. The same value later decides which group of views is shown.
        boolean isLogin = c_2.f();

        qrCodeUrl = ApiConfig.getBaseUrl() + "/api/user/qrcode";
        // The stored values are cast to String. TextUtils.isEmpty treats null and empty alike, so
        // either one counts as absent.
        shareUrl = (String) PrefUtils.get("", "cup_share_url");
        String linkId = (String) PrefUtils.get("", "link_id");
        String code = (String) PrefUtils.get("", "invitation_code");
        // With linkId 7 and code ab, both URLs end in ?linkId=7&&code=ab. With only code ab they
        // end in ?code=ab. With neither, they stay bare.
        if (!TextUtils.isEmpty(linkId)) {
            qrCodeUrl = qrCodeUrl + "?linkId=" + linkId;
            shareUrl = shareUrl + "?linkId=" + linkId;
            if (!TextUtils.isEmpty(code)) {
                qrCodeUrl = qrCodeUrl + "&&code=" + code;
                shareUrl = shareUrl + "&&code=" + code;
            }
        } else if (!TextUtils.isEmpty(code)) {
            qrCodeUrl = qrCodeUrl + "?code=" + code;
            shareUrl = shareUrl + "?code=" + code;
        }

        // The URLs are already rebuilt before this check. Only the image load and the view updates
        // are skipped when the view isn't bound yet.
        if (qrCodeImage == null) {
            return;
        }
        // The URL passes through ToastUtils.parseUrl before Picasso loads it, and
        // ImageTransformation is applied before the image reaches qrCodeImage.
        RequestCreator i = Picasso.get().load(ToastUtils.parseUrl(qrCodeUrl));
        i.transform(new ImageTransformation());
        // noFade is set on the request before into(qrCodeImage) starts loading; it must be set
        // first to affect this load.
        i.noFade();
        i.into(qrCodeImage);

        // Exactly one group is visible. Either the login tip and cover show, or the code label and
        // invite code show.
        if (isLogin) {
            // 已登录
            loginTipsText.setVisibility(View.GONE);
            qrCodeCover.setVisibility(View.GONE);
            codeKeyText.setVisibility(View.VISIBLE);
            inviteCodeText.setVisibility(View.VISIBLE);
        } else {
            // 未登录
            loginTipsText.setVisibility(View.VISIBLE);
            qrCodeCover.setVisibility(View.VISIBLE);
            codeKeyText.setVisibility(View.GONE);
            inviteCodeText.setVisibility(View.GONE);
        }
        // The code is set even while its view is hidden, so a later login shows it after the next
        // reload. A null code leaves the view empty.
        inviteCodeText.setText(code);
        inviteCodeText.setTextColor(ContextCompat.getColor(this.mActivity, R.color.color_E07B33));
    }

    @Override
    public final void init() {
        d_2.r(this);
        d_2.o(this);
        // This registration is paired with the unregister in onDestroy. Without it, onMessageEvent
        // never receives login events.
        EventBus.getDefault().register(this);

        backLayout = findViewById(R.id.layout_back);
        titleText = findViewById(R.id.tv_title);
        qrCodeImage = findViewById(R.id.iv_qrcode);
        qrCodeContainer = findViewById(R.id.layout_qrcode_container);
        LinearLayout inviteCodeLayout = findViewById(R.id.layout_invite_code);
        qrCodeCover = findViewById(R.id.view_qrcode_cover);
        loginTipsText = findViewById(R.id.tv_login_tips);
        codeKeyText = findViewById(R.id.tv_code_key);
        inviteCodeText = findViewById(R.id.tv_invite_code);
        shareLinkText = findViewById(R.id.tv_share_link_url);
        saveText = findViewById(R.id.tv_save);
        shareText = findViewById(R.id.tv_share);

        titleText.setVisibility(View.GONE);

        // ShareClickListener codes 4 to 8 each pick one action. The QR container gets both a
        // long-click listener with code 2 and a tap listener with code 8.
        backLayout.setOnClickListener(new ShareClickListener(this, 4));
        shareLinkText.setOnClickListener(new ShareClickListener(this, 5));
        saveText.setOnClickListener(new ShareClickListener(this, 6));
        shareText.setOnClickListener(new ShareClickListener(this, 7));

        qrCodeContainer.setOnLongClickListener(new VodLongClickListener(this, 2));
        qrCodeContainer.setOnClickListener(new ShareClickListener(this, 8));

        viewModel = new ViewModelProvider(this).get(MainViewModel.class);

        SpannableString span = new SpannableString("复制分享链接");
        // The span covers index 0 to the full length, so the whole label is underlined.
        span.setSpan(new UnderlineSpan(), 0, span.length(), 0);
        shareLinkText.setText(span);

        // This call comes last so that every view loadQrCode touches is bound. If it ran earlier,
        // it would only build the URLs and return at the null check.
        loadQrCode();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    /**
     * Static, with the activity passed in explicitly. The null-bitmap path hides the loading
     * dialog itself, while the success path returns with the dialog still shown.
     */
    public static void saveQrCodeImage(CupShareActivity activity) {
        AccountManager.getInstance().showLoading(activity.mActivity, "正在保存...");
        // A null bitmap from h_2.h ends the save early with a "not generated yet" toast, and
        // nothing is written.
        Bitmap bitmap = h_2.h(activity.qrCodeImage);
        if (bitmap == null) {
            AccountManager.getInstance().hideLoading();
            ToastUtils.showToast("还未生成二维码");
            return;
        }

        // The title is IMG followed by the current Date's string form, so each save gets a
        // different title.
        MediaStore.Images.Media.insertImage(activity.mActivity.getContentResolver(), bitmap, "IMG" + Calendar.getInstance().getTime(), null);
        // 通知媒体库更新文件
        String saveImgPath = System.currentTimeMillis() + ".png";
        File file = new File(saveImgPath);
        Intent mediaScanIntent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
        Uri contentUri = Uri.fromFile(file);
        mediaScanIntent.setData(contentUri);
        activity.mActivity.sendBroadcast(mediaScanIntent);

        // postDelayed runs w_2(6) on the main thread 800 ms after the save.
        activity.saveText.postDelayed(new w_2(6), 800);
    }

    /**
     * Login-out and login-success both rebuild the URLs and flip the views, and other types pass
     * through unchanged. mEvent.type must be non-null, because a switch on a null String throws
     * NullPointerException.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent mEvent) {
        if (mEvent == null) return;
        switch (mEvent.type) {
            case "msg_type_login_out":
            case "msg_type_login_success":
                loadQrCode();
                break;
        }
    }


}
