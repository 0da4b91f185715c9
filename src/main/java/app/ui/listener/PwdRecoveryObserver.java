/*
 * Reacts to two kinds of result on the password recovery screen. kind 0 handles the send-code
 * reply: it shows the message and, when the code is "1", starts a fresh 60-second
 * ActivityCountDownTimer with the code button disabled. Any other kind handles the verify reply:
 * it passes the returned token under the key "resetToken" to CupChangePwdActivity. Both paths call
 * j_2.p() before the null check.
 */
package app.ui.listener;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

import cc.vod.film.R;

import app.util.ToastUtils;

import com.priletec.shiguang.bean.BaseBean;
import com.priletec.shiguang.bean.FindPwdBean;
import com.priletec.shiguang.ui.activity.CupChangePwdActivity;
import com.priletec.shiguang.ui.activity.CupPwdRecoveryActivity;

public final class PwdRecoveryObserver implements Observer {

    public final CupPwdRecoveryActivity activity;

    public final int kind;

    public PwdRecoveryObserver(CupPwdRecoveryActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object object) {
        switch (kind) {
            case 0:
                BaseBean baseBean = (BaseBean) object;
                androidx.media3.exoplayer.audio.j_2.p();
                if (baseBean != null) {
                    ToastUtils.show(baseBean.getMsg());
                    // Only a code of "1" starts the countdown; any other reply just shows its
                    // message.
                    if (TextUtils.equals("1", baseBean.getCode())) {
                        CupPwdRecoveryActivity activity = this.activity;
                        // Any existing timer is cancelled first so two timers never decrement
                        // countdownSeconds at the same time.
                        if (activity.countDownTimer != null) {
                            activity.countDownTimer.cancel();
                            activity.countDownTimer = null;
                        }
                        // Set before the timer starts so the first tick shows 60s; when it
                        // finishes, the kind 2 branch of ActivityCountDownTimer makes the button
                        // clickable again.
                        activity.countdownSeconds = 60;
                        activity.getCodeView.setClickable(false);
                        activity.getCodeView.setTextColor(ContextCompat.getColor(activity.baseActivity, R.color
                                .color_252525));
                        activity.countDownTimer = new ActivityCountDownTimer(activity);
                        activity.countDownTimer.start();
                    }
                }
                break;
            default:
                FindPwdBean findPwdBean = (FindPwdBean) object;
                androidx.media3.exoplayer.audio.j_2.p();
                if (findPwdBean != null) {
                    String token = findPwdBean.getToken();
                    Bundle bundle = new Bundle();
                    // If getToken returns null, the key is still put into the bundle, with a null
                    // value.
                    bundle.putString("resetToken", token);
                    activity.openActivity(CupChangePwdActivity.class, bundle);
                }
                break;
        }
    }
}
