/*
 * One observer handles three results of the phone login screen, chosen by the action passed at
 * construction. Actions 0 and 1 take a login result: they pass the user id and invite code to c_2,
 * store "is_login" and "token" in preferences, post a login-success event and close the screen.
 * Action 1 also calls c_2.n with "6" and "1". Any other action takes a captcha: it stores its id
 * and shows its decoded image, or shows the get-code text when there is no image.
 */
package app.ui.listener;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.view.View;

import androidx.lifecycle.Observer;

import com.bumptech.glide.c_2;
import com.priletec.shiguang.bean.CaptchaBean;
import com.priletec.shiguang.bean.LoginBean;
import com.priletec.shiguang.ui.activity.CupPhoneLoginActivity;

import event.MessageEvent;

public final class PhoneLoginObserver implements Observer {
    public final CupPhoneLoginActivity activity;
    public final int action;

    public PhoneLoginObserver(CupPhoneLoginActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public final void onChanged(Object o) {
        CupPhoneLoginActivity activity = this.activity;
        switch (action) {
            case 0:
                final LoginBean loginBean = (LoginBean) o;
                // A null login result leaves the screen open and shows no message.
                if (loginBean != null) {
                    final String userToken = loginBean.getUserToken();
                    final String userInviteCode = loginBean.getUserInviteCode();
                    c_2.r(loginBean.getUserId());
                    kotlin.collections.PrefUtils.put(Boolean.TRUE, "is_login");
                    kotlin.collections.PrefUtils.put(userToken, "token");
                    c_2.p(userInviteCode);
                    final MessageEvent event = new MessageEvent();
                    event.type = "msg_type_login_success";
                    org.greenrobot.eventbus.EventBus.getDefault().post(event);
                    activity.finish();
                }
                break;
            case 1:
                // This branch runs the same steps in the same order as action 0; the only extra
                // step is the c_2.n call.
                final LoginBean gLoginBean = (LoginBean) o;
                if (gLoginBean != null) {
                    final String userToken = gLoginBean.getUserToken();
                    final String userInviteCode = gLoginBean.getUserInviteCode();
                    c_2.r(gLoginBean.getUserId());
                    kotlin.collections.PrefUtils.put(Boolean.TRUE, "is_login");
                    kotlin.collections.PrefUtils.put(userToken, "token");
                    c_2.p(userInviteCode);
                    c_2.n("6", "1");
                    final MessageEvent event = new MessageEvent();
                    event.type = "msg_type_login_success";
                    org.greenrobot.eventbus.EventBus.getDefault().post(event);
                    activity.finish();
                }
                break;
            default:
                final CaptchaBean captchaBean = (CaptchaBean) o;
                // With no captcha, the get-code text is shown instead of an image.
                if (captchaBean == null) {
                    activity.tvRegisterGetCode.setVisibility(View.VISIBLE);
                } else {
                    // captchaToken is stored before decoding, so it is set even when the image
                    // fails to decode.
                    activity.captchaToken = captchaBean.getId();

                    String base64String = captchaBean.getCaptcha();
                    // Base64.decode throws IllegalArgumentException on malformed input, and
                    // nothing here catches it.
                    byte[] bytes = Base64.decode(base64String, Base64.DEFAULT);

                    // 将字节数组转换为 Bitmap
                    final Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                    // decodeByteArray returns null when the bytes are not a valid image, which
                    // falls back to the get-code text.
                    if (bitmap == null) {
                        activity.tvRegisterGetCode.setVisibility(View.VISIBLE);
                    } else {
                        activity.tvRegisterGetCode.setVisibility(View.GONE);
                        activity.ivCaptcha.setVisibility(View.VISIBLE);

                        // 使用 Glide 将 Bitmap 显示在 ImageView 中
                        com.bumptech.glide.Glide.with(activity.context).asBitmap().load(bitmap)
                                .apply(new com.bumptech.glide.request.RequestOptions().diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE)).into(activity.ivCaptcha);
                    }
                }
                break;
        }
    }
}
