/*
 * Handles the clicks on the share screen and in its share popup, choosing the action by the type
 * given at construction. Types 0, 1, 9 and every value above 9 copy the share text and pass it to
 * ShareHelper for CHANNEL_QQ, CHANNEL_ZONE, CHANNEL_WX or CHANNEL_PYQ. Type 2 copies only the
 * link, 3 dismisses the popup and 4 closes the activity. When c_2.f() returns true, types 5, 6 and
 * 7 copy the invite link, save the QR image or open the popup; otherwise they open
 * CupPhoneLoginActivity. Type 8 opens that login screen only when c_2.f() returns false.
 */
package app.ui.listener;

import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import cc.vod.film.R;

import com.bumptech.glide.c_2;
import com.priletec.shiguang.ui.activity.CupPhoneLoginActivity;
import com.priletec.shiguang.ui.activity.CupShareActivity;

import app.util.ToastUtils;

import common.AppInfo;

import studio.ShareChannel;
import share.ShareHelper;

public final class ShareClickListener implements View.OnClickListener {
    public final int type;
    public final CupShareActivity activity;


    public ShareClickListener(CupShareActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    public final void onClick(View v) {
        CupShareActivity this$0 = activity;
        switch (type) {
            case 0:
                // The share text is the stored cup_share_content preference, a newline, then
                // shareUrl. With content "Join" and a url "L", the text is Join on one line and L
                // on the next.
                String context = (String) kotlin.collections.PrefUtils.get("", "cup_share_content") + "\n" + this$0.shareUrl;
                // Copied to the clipboard before sharing, so the clipboard holds the same text
                // whichever channel follows.
                AppInfo.copyText(this$0.mActivity, context);

                ShareHelper.share(this$0.mActivity, ShareChannel.CHANNEL_QQ, context, this$0.viewModel);

                // These share buttons are wired inside the popup built by type 7, which sets
                // popupWindow first; the null check covers any other use.
                if (this$0.popupWindow != null) {
                    this$0.popupWindow.dismiss();
                }
                break;
            case 1:

                context = (String) kotlin.collections.PrefUtils.get("", "cup_share_content") + "\n" + this$0.shareUrl;
                AppInfo.copyText(this$0.mActivity, context);

                ShareHelper.share(this$0.mActivity, ShareChannel.CHANNEL_ZONE, context, this$0.viewModel);
                if (this$0.popupWindow != null) {
                    this$0.popupWindow.dismiss();
                }
                break;
            case 2:
                int i = CupShareActivity.DEFAULT_INT;

                AppInfo.copyText(this$0.mActivity, this$0.shareUrl);
                ToastUtils.show("分享链接已复制");
                if (this$0.popupWindow != null) {
                    this$0.popupWindow.dismiss();
                }
                break;
            case 3:
                if (this$0.popupWindow != null) {
                    this$0.popupWindow.dismiss();
                }
                break;
            case 4:
                this$0.finish();
                break;
            case 5:
                if (c_2.f()) {
                    int s = CupShareActivity.DEFAULT_INT;

                    // Like type 2, this copies only shareUrl without the stored share text, but it
                    // shows a different toast.
                    AppInfo.copyText(this$0.mActivity, this$0.shareUrl);

                    ToastUtils.show("已成功复制邀请链接");
                } else {
                    this$0.jumpActivity(CupPhoneLoginActivity.class);
                }
                break;
            case 6:
                if (c_2.f()) {
                    CupShareActivity.saveQrCodeImage(this$0);
                } else {
                    this$0.jumpActivity(CupPhoneLoginActivity.class);
                }
                break;
            case 7:
                if (c_2.f()) {
                    int j = CupShareActivity.DEFAULT_INT;

                    View views = View.inflate(this$0.mActivity, R.layout.popu_share_views, null);
                    TextView wx = views.findViewById(R.id.tv_wx);
                    TextView pyq = views.findViewById(R.id.tv_pyq);
                    TextView qq = views.findViewById(R.id.tv_qq);
                    TextView zone = views.findViewById(R.id.tv_zone);
                    TextView copyLink = views.findViewById(R.id.tv_copy_link);
                    TextView cancel = views.findViewById(R.id.tv_cancel);

                    // Popup buttons map to types 9, 10, 0, 1, 2 and 3. Type 10 lands in the
                    // default branch, which shares on CHANNEL_PYQ.
                    wx.setOnClickListener(new ShareClickListener(this$0, 9));
                    pyq.setOnClickListener(new ShareClickListener(this$0, 10));
                    qq.setOnClickListener(new ShareClickListener(this$0, 0));
                    zone.setOnClickListener(new ShareClickListener(this$0, 1));
                    copyLink.setOnClickListener(new ShareClickListener(this$0, 2));
                    cancel.setOnClickListener(new ShareClickListener(this$0, 3));

                    // 初始化弹窗
                    this$0.popupWindow = new PopupWindow(views, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    // 设置弹出框消失的回调
                    this$0.popupWindow.setOnDismissListener(new DismissAlphaRestorer(this$0, 2));
                    this$0.popupWindow.setTouchable(true);
                    this$0.popupWindow.setBackgroundDrawable(new BitmapDrawable());
                    //声明一个 WindowManager.LayoutParams 对象，用于定义窗口的布局参数
                    WindowManager.LayoutParams params = this$0.getWindow().getAttributes();
                    //将窗口的透明度设置为 0.7f，产生背景变暗效果
                    params.alpha = 0.7f;
                    //更新窗口的布局参数，使其生效
                    this$0.getWindow().setAttributes(params);
                    this$0.popupWindow.setOutsideTouchable(true);
                    //使弹窗可以获得焦点并响应用户输入事件
                    this$0.popupWindow.setFocusable(true);
                    this$0.popupWindow.setAnimationStyle(R.style.anim_menu_popu);
                    //设置窗口在屏幕底部显示
                    this$0.popupWindow.showAtLocation((View) this$0.findViewById(R.id.rootView), Gravity.BOTTOM, 0, 0);
                } else {
                    this$0.jumpActivity(CupPhoneLoginActivity.class);
                }
                break;
            case 8:
                // When c_2.f() returns true, this type does nothing.
                if (!c_2.f()) {
                    this$0.jumpActivity(CupPhoneLoginActivity.class);
                }
                break;
            case 9:

                context = (String) kotlin.collections.PrefUtils.get("", "cup_share_content") + "\n" + this$0.shareUrl;
                AppInfo.copyText(this$0.mActivity, context);

                ShareHelper.share(this$0.mActivity, ShareChannel.CHANNEL_WX, context, this$0.viewModel);
                if (this$0.popupWindow != null) {
                    this$0.popupWindow.dismiss();
                }
                break;
            default:
                // Reached by type 10 from the popup and by any other unlisted type, all of which
                // share on CHANNEL_PYQ.
                context = (String) kotlin.collections.PrefUtils.get("", "cup_share_content") + "\n" + this$0.shareUrl;
                AppInfo.copyText(this$0.mActivity, context);
                ShareHelper.share(this$0.mActivity, ShareChannel.CHANNEL_PYQ, context, this$0.viewModel);
                if (this$0.popupWindow != null) {
                    this$0.popupWindow.dismiss();
                }
                break;
        }
    }
}
