/*
 * Long-press handler for several unrelated targets, chosen by kind. Kind 0 resets a
 * VodControllerOriginal's speed to 1.0, and kind 1 shows a toast built from state.LoginState on
 * the about screen. Kind 2 and every other value save a share QR image when
 * com.bumptech.glide.c_2.f() returns true, or open the phone login screen otherwise. The target is
 * cast inside each branch, so it must match the kind.
 */
package app.vod.listener;

import android.view.KeyEvent;

import com.priletec.shiguang.player.controller.VodControllerOriginal;
import com.priletec.shiguang.ui.activity.CupAboutUsActivity;
import com.priletec.shiguang.ui.activity.CupPhoneLoginActivity;
import com.priletec.shiguang.ui.activity.CupShareActivity;
import com.priletec.shiguang.ui.activity.CupShareVodActivity;

public final class VodLongClickListener implements android.view.View.OnLongClickListener {

    public final KeyEvent.Callback target;
    public final int kind;

    public VodLongClickListener(KeyEvent.Callback target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final boolean onLongClick(android.view.View view) {
        switch (kind) {
            case 0: {
                VodControllerOriginal controller = (VodControllerOriginal) target;
                try {
                    // Uses the same order as the speed button (write, label refresh, save), with
                    // 1.0 stored in sp and in currentSpeed. A failure is printed and leaves the
                    // later steps undone.
                    controller.playerConfig.put("sp", 1.0);
                    controller.updateSettingsLabels();
                    controller.listener.saveConfig();
                    controller.currentSpeed = 1.00f;
                    controller.a.setSpeed(1.00f);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }

            case 1: {
                CupAboutUsActivity activity = (CupAboutUsActivity) target;
                app.util.ToastUtils.show(state.LoginState.describe(activity.context));
                // Only this branch returns false, leaving the long press unconsumed; the others
                // return true.
                return false;
            }

            case 2: {
                boolean isLogin = com.bumptech.glide.c_2.f();
                CupShareActivity activity = (CupShareActivity) target;
                if (isLogin) {
                    CupShareActivity.saveQrCodeImage(activity);
                } else {
                    activity.openActivity(CupPhoneLoginActivity.class);
                }
                break;
            }

            default: {
                boolean isLogin2 = com.bumptech.glide.c_2.f();
                CupShareVodActivity activity2 = (CupShareVodActivity) target;
                if (isLogin2) {
                    CupShareVodActivity.saveQrCodeImage(activity2);
                } else {
                    activity2.openActivity(CupPhoneLoginActivity.class);
                }
                break;
            }
        }

        return true;
    }
}
