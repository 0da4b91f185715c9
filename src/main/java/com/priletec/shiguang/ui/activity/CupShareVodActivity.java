/*
 * Shows a share card for one video. init reads the cover, name, description, actors and class from
 * the intent extras, binds views, wires listeners, and calls refreshContent. refreshContent builds
 * the QR and share URLs from stored values, loads the QR image, requests the cover through
 * GetRequest, and fills each text view or hides it when its value is empty. copyAndShareToWeChat
 * copies the share text, tries to launch another app by package name, and may log task 10 through
 * the view model. Login events rerun refreshContent, and saveQrCodeImage writes the shown QR
 * bitmap to the media store.
 */
package com.priletec.shiguang.ui.activity;

import app.callback.MainViewModel;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import cc.vod.film.R;

import com.bumptech.glide.d_2;
import com.google.common.util.concurrent.w_2;
import com.priletec.shiguang.base.BaseActivity;
import com.priletec.shiguang.bean.TaskMakeMoneyBean;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import config.ApiConfig;

import callback.LoadCallback;

import java.io.File;
import java.util.Calendar;
import java.util.List;

import kotlin.collections.PrefUtils;
import kotlin.collections.h_2;

import app.vod.listener.VodLongClickListener;

import org.greenrobot.eventbus.ThreadMode;

import app.ui.listener.ShareVodClickListener;
import app.ui.listener.CoverLoadCallback;

import state.LoginState;
import common.AppInfo;

import request.GetRequest;

import app.util.ToastUtils;

import event.MessageEvent;

import helper.AccountManager;

import app.image.ImageTransformation;

/**
 * The activity stays registered with EventBus from init until onDestroy, and its handler runs on
 * the main thread.
 */
public class CupShareVodActivity extends BaseActivity {
    public static final int DEFAULT_INT = 0;
    public RelativeLayout backLayout;
    public TextView titleText;
    public ImageView gsImage;
    public ImageView vodCoverImage;
    public TextView vodNameText;
    public TextView vodClassText;
    public TextView vodActorText;
    public TextView vodDescText;
    public View dividerView;
    public TextView linkUrlText;
    public ImageView qrCodeImage;
    public ImageView wechatImage;
    public ImageView momentsImage;
    public ImageView saveImage;
    public ImageView copyLinkImage;

    /**
     * These default to empty strings when an extra is missing. They stay null only if the intent
     * carries no extras bundle at all.
     */
    public String coverUrl;
    public String vodName;
    public String vodDesc;
    public String vodActor;
    public String vodClass;

    /**
     * shareLink is the bare stored URL that linkUrlText shows. shareUrl is that same URL plus the
     * linkId/code query, and it is the text that gets copied.
     */
    public String qrCodeUrl;
    public String shareUrl;
    public String shareLink;

    public MainViewModel viewModel;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_cup_share_vod;
    }

    /**
     * 刷新内容
     */
    public final void refreshContent() {
        // All three URL fields are reassigned on every call, so a login event that changes link_id
        // or invitation_code updates them.
        qrCodeUrl = ApiConfig.getBaseUrl() + "/api/user/qrcode";
        shareLink = (String) PrefUtils.get("", "cup_share_url");
        shareUrl = (String) PrefUtils.get("", "cup_share_url");
        String linkId = (String) PrefUtils.get("", "link_id");
        String code = (String) PrefUtils.get("", "invitation_code");
        // With linkId 7 and code ab, qrCodeUrl and shareUrl both end in ?linkId=7&&code=ab.
        // shareLink gets no query at all.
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

        // The URLs are built before this check. Without the QR view, nothing below runs, including
        // the text filling.
        if (qrCodeImage == null) {
            return;
        }
        RequestCreator i = Picasso.get().load(ToastUtils.parseUrl(qrCodeUrl));
        i.transform(new ImageTransformation());
        i.noFade();
        i.into(qrCodeImage);

        // If a cover URL is present and LoginState.shouldSkipLoad() is true, the method returns
        // here before the text views are filled. Without a cover URL, the texts are always filled.
        if (!TextUtils.isEmpty(coverUrl)) {
            if (LoginState.shouldSkipLoad()) {
                return;
            }
            // The cover response is handled by CoverLoadCallback, which receives this activity and
            // code 0.
            new GetRequest(coverUrl).execute(new CoverLoadCallback(this, 0));
        }

        vodNameText.setText(vodName);
        vodClassText.setText(vodClass);
        // An empty vodActor still produces the prefix text, but the visibility check below hides
        // that view.
        vodActorText.setText("演员：" + vodActor);
        vodDescText.setText(vodDesc);
        linkUrlText.setText(shareLink);

        // Each text view is shown only when its value is non-empty. The divider follows vodDesc,
        // and linkUrlText follows the bare shareLink.
        vodNameText.setVisibility(!TextUtils.isEmpty(vodName) ? View.VISIBLE : View.GONE);
        vodClassText.setVisibility(!TextUtils.isEmpty(vodClass) ? View.VISIBLE : View.GONE);
        vodActorText.setVisibility(!TextUtils.isEmpty(vodActor) ? View.VISIBLE : View.GONE);
        vodDescText.setVisibility(!TextUtils.isEmpty(vodDesc) ? View.VISIBLE : View.GONE);
        dividerView.setVisibility(!TextUtils.isEmpty(vodDesc) ? View.VISIBLE : View.GONE);
        linkUrlText.setVisibility(TextUtils.isEmpty(shareLink) ? View.GONE : View.VISIBLE);
    }

    /**
     * 复制并分享到微信
     */
    public final void copyAndShareToWeChat() {
        // The clipboard text is the stored share content, a newline, and then shareUrl with its
        // query. A null share content would be joined as the word null.
        String text = (String) PrefUtils.get("", "cup_share_content") + "\n" + shareUrl;
        AppInfo.copyToClipboard(this.mActivity, text);
        ToastUtils.showToast("分享链接已复制");

        Context mContext = this.mActivity;
        String androidScheme = "com.tencent.mm";
        // getApplicationInfo throws NameNotFoundException when the package is missing, which skips
        // the launch. Any exception while launching is swallowed by the inner catch. Either way,
        // the method goes on to the task step.
        try {
            // 未安装时抛出异常
            mContext.getPackageManager().getApplicationInfo(androidScheme, 0);
            try {
                Intent launchIntent = mContext.getPackageManager().getLaunchIntentForPackage(androidScheme); //跳转到app
                mContext.startActivity(launchIntent);
            } catch (Exception e) {
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        if (viewModel == null) {
            return;
        }
        // Reads the static LoadCallback.taskMakeMoneyBean. A null bean skips the task step, and
        // the task list from getTasks() is iterated without a null check.
        TaskMakeMoneyBean taskBean = LoadCallback.taskMakeMoneyBean;
        if (taskBean == null) return;
        List<TaskMakeMoneyBean.Tasks> tasksList = taskBean.getTasks();
        TaskMakeMoneyBean.Tasks moreTask = null;

        // The first task whose id is 10 is the one used. taskLog is sent unless its finish flag
        // equals 1, so a flag of 0 or null logs and a flag of 1 does not.
        for (TaskMakeMoneyBean.Tasks task : tasksList) {
            if (TextUtils.equals("10", task.getTaskId())) {
                moreTask = task;
                break;
            }
        }
        if (moreTask != null) {
            if (!TextUtils.equals(moreTask.getTaskFinish(), "1")){
                viewModel.taskLog("10", "", "");
            }
        }
    }


    @Override
    public final void init() {
        d_2.r(this);
        d_2.o(this);
        // Paired with the unregister in onDestroy, so login events reach onMessageEvent only while
        // the activity is alive.
        EventBus.getDefault().register(this);

        Intent intent = getIntent();
        if (intent != null) {
            Bundle b = intent.getExtras();
            if (b != null) {
                coverUrl = b.getString("vod_cover", "");
                vodName = b.getString("vod_name", "");
                vodDesc = b.getString("vod_desc", "");
                vodActor = b.getString("vod_actor", "");
                vodClass = b.getString("vod_class", "");
            }
        }

        backLayout = findViewById(R.id.layout_back);
        titleText = findViewById(R.id.tv_title);
        gsImage = findViewById(R.id.iv_img_gs);
        vodCoverImage = findViewById(R.id.iv_vod_cover);
        vodNameText = findViewById(R.id.tv_vod_name);
        vodClassText = findViewById(R.id.tv_vod_class);
        vodActorText = findViewById(R.id.tv_vod_actor);
        vodDescText = findViewById(R.id.tv_vod_desc);
        TextView tvDesc1 = findViewById(R.id.tv_desc1);
        TextView tvDesc2 = findViewById(R.id.tv_desc2);
        dividerView = findViewById(R.id.view_divider);
        linkUrlText = findViewById(R.id.tv_link_url);
        qrCodeImage = findViewById(R.id.iv_qrcode);
        wechatImage = findViewById(R.id.iv_wx);
        momentsImage = findViewById(R.id.iv_pyq);
        saveImage = findViewById(R.id.iv_bc);
        copyLinkImage = findViewById(R.id.iv_lj);

        titleText.setText("可屏幕截图和好友分享");

        // ShareVodClickListener codes 0 to 4 each pick one button's action. The QR image also gets
        // a long-click listener with code 3.
        backLayout.setOnClickListener(new ShareVodClickListener(this, 0));
        copyLinkImage.setOnClickListener(new ShareVodClickListener(this, 1));
        saveImage.setOnClickListener(new ShareVodClickListener(this, 2));
        wechatImage.setOnClickListener(new ShareVodClickListener(this, 3));
        momentsImage.setOnClickListener(new ShareVodClickListener(this, 4));

        qrCodeImage.setOnLongClickListener(new VodLongClickListener(this, 3));

        // Until this assignment runs, copyAndShareToWeChat returns before the task step.
        viewModel = new ViewModelProvider(this).get(MainViewModel.class);

        // This call comes last so the QR view and every text view are bound before it fills or
        // hides them.
        refreshContent();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    /**
     * The flow matches the plain share screen, but the bitmap comes from this card's QR view. The
     * null-bitmap path hides the loading dialog here, while the success path leaves it shown when
     * this method returns.
     */
    public static void saveQrCodeImage(CupShareVodActivity activity) {
        AccountManager.getInstance().showLoading(activity.mActivity, "正在保存...");
        Bitmap bitmap = h_2.h(activity.qrCodeImage);
        if (bitmap == null) {
            AccountManager.getInstance().hideLoading();
            ToastUtils.showToast("还未生成二维码");
            return;
        }
        // 先将二维码保存到相册
        MediaStore.Images.Media.insertImage(activity.mActivity.getContentResolver(), bitmap, "IMG" + Calendar.getInstance().getTime(), null);
        // 再通知媒体库更新文件
        String saveImgPath = System.currentTimeMillis() + ".png";
        File file = new File(saveImgPath);
        Intent mediaScanIntent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
        Uri contentUri = Uri.fromFile(file);
        mediaScanIntent.setData(contentUri);
        activity.mActivity.sendBroadcast(mediaScanIntent);
        // postDelayed runs w_2(7) on the main thread 800 ms after the save.
        activity.saveImage.postDelayed(new w_2(7), 800);
    }

    /**
     * Only login-out and login-success trigger refreshContent, and other event types are ignored.
     * mEvent.type must be non-null for the String switch.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent mEvent) {
        if (mEvent == null) return;
        switch (mEvent.type) {
            case "msg_type_login_out":
            case "msg_type_login_success":
                refreshContent();
                break;
        }
    }
}
