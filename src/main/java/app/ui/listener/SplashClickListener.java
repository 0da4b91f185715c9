/*
 * On a click on splash content, a type of "4" leads to a call to com.bumptech.glide.c_2.k with the
 * content id, the title and "2". Any non-empty message is then shown through
 * ToastUtils.showMessage. Both kind branches run the same steps, so kind does not change the
 * result.
 */
package app.ui.listener;

import android.text.TextUtils;
import android.view.View;

import app.util.ToastUtils;

import com.priletec.shiguang.base.BaseActivity;
import com.priletec.shiguang.ui.activity.CupSplashActivity;

public final class SplashClickListener implements View.OnClickListener {
    public final String contentId;
    public final String contentTitle;
    public final CupSplashActivity activity;
    public final String message;
    public final int kind;
    public final String type;

    /**
     * The strings map in order to type, contentId, contentTitle and message, and kind comes last.
     */
    public SplashClickListener(CupSplashActivity cupSplashActivity, String string2, String string3, String string4, String string5, int n) {
        this.kind = n;
        this.activity = cupSplashActivity;
        this.type = string2;
        this.contentId = string3;
        this.contentTitle = string4;
        this.message = string5;
    }

    @Override
    public final void onClick(View view) {
        BaseActivity splashActivity = this.activity;
        String message = this.message;
        String contentTitle = this.contentTitle;
        String contentId = this.contentId;
        String type = this.type;
        switch (this.kind) {
            case 0:
                // The type is compared as text, so only exactly "4" triggers the call; null or any
                // other value skips it.
                if (TextUtils.equals("4", type)) {
                    com.bumptech.glide.c_2.k(contentId, contentTitle, "2");
                }
                // A null or empty message shows nothing.
                if (!TextUtils.isEmpty(message)) {
                    ToastUtils.showMessage(splashActivity.baseActivity, message);
                }
                return;
            default:
                if (TextUtils.equals("4", type)) {
                    com.bumptech.glide.c_2.k(contentId, contentTitle, "2");
                }
                if (!TextUtils.isEmpty(message)) {
                    ToastUtils.showMessage(splashActivity.baseActivity, message);
                }
                return;
        }
    }
}
