/*
 * Handles the clicks on the video share screen by the type given at construction. Type 0 closes
 * the activity. When c_2.f() returns true, 1 copies shareUrl with a toast, 2 saves the QR image,
 * and 3 or any other value calls copyAndShareToWeChat. When it returns false, each of those opens
 * CupPhoneLoginActivity instead.
 */
package app.ui.listener;

import android.view.View;

import com.bumptech.glide.c_2;
import com.priletec.shiguang.ui.activity.CupPhoneLoginActivity;
import com.priletec.shiguang.ui.activity.CupShareVodActivity;

import app.util.ToastUtils;

import common.AppInfo;

public final class ShareVodClickListener implements View.OnClickListener {
    public final int type;
    public final CupShareVodActivity activity;

    public ShareVodClickListener(CupShareVodActivity shareVodActivity, int i) {
        this.type = i;
        this.activity = shareVodActivity;
    }

    public final void onClick(View view) {
        int i = this.type;
        CupShareVodActivity shareVodActivity = this.activity;
        switch (i) {
            case 0:
                //关闭当前页面
                shareVodActivity.finish();
                return;
            case 1:
                if (c_2.f()) {
                    // Only the bare shareUrl is copied, with no added text.
                    int DEFAULT_INT = CupShareVodActivity.DEFAULT_INT;
                    AppInfo.copyText(shareVodActivity.mActivity, shareVodActivity.shareUrl);
                    ToastUtils.show("已成功复制邀请链接");
                    return;
                } else {
                    shareVodActivity.jumpActivity(CupPhoneLoginActivity.class);
                    return;
                }
            case 2:
                if (c_2.f()) {
                    CupShareVodActivity.saveQrCodeImage(shareVodActivity);
                    return;
                } else {
                    shareVodActivity.jumpActivity(CupPhoneLoginActivity.class);
                    return;
                }
            case 3:
                if (c_2.f()) {
                    shareVodActivity.copyAndShareToWeChat();
                    return;
                } else {
                    shareVodActivity.jumpActivity(CupPhoneLoginActivity.class);
                    return;
                }
            default:
                // Types other than 0 to 2 share the type 3 behaviour. When c_2.f() is true, this
                // branch leaves the switch without a return, with the same effect.
                if (c_2.f()) {
                    shareVodActivity.copyAndShareToWeChat();

                } else {
                    shareVodActivity.jumpActivity(CupPhoneLoginActivity.class);
                    return;
                }
        }
    }
}
