/*
 * A single CountDownTimer subclass serves five screens, chosen by kind: 0 home, 1 video ad, 2
 * password recovery, 3 splash, and any other value a PlayFragment. Each tick and the finish
 * callback cast target to the class that kind implies and change that object's public fields, so
 * kind and target type must match or the cast throws ClassCastException. Ticks fire every 1000 ms,
 * and the total length depends on the constructor used: caller-supplied, Integer.MAX_VALUE ms, or
 * 60 seconds for the recovery screen. Most finish branches cancel and null out the owning screen's
 * timer field and reset its views.
 */
package app.ui.listener;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cc.vod.film.R;

import com.priletec.shiguang.base.BaseActivity;
import com.priletec.shiguang.ui.activity.CupHomeActivity;
import com.priletec.shiguang.ui.activity.CupPlayVideoAdActivity;
import com.priletec.shiguang.ui.activity.CupPwdRecoveryActivity;
import com.priletec.shiguang.ui.activity.CupSplashActivity;

import app.ui.PlayFragment;

import app.util.ToastUtils;

public final class ActivityCountDownTimer extends CountDownTimer {

    /**
     * Declared as Object so one class can hold either an activity or a fragment; onTick and
     * onFinish cast it according to kind.
     */
    public final Object target;

    public final int kind;

    /**
     * Runs for l milliseconds with a one-second interval; kind decides how the activity is cast
     * later.
     */
    public ActivityCountDownTimer(BaseActivity activity, long l, int kind) {
        super(l, 1000);
        this.kind = kind;
        this.target = activity;
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        // The interval is one second, so every counter changed here counts seconds.
        switch (kind) {
            case 0:
                CupHomeActivity activity = (CupHomeActivity) target;
                // elapsedMillis counts ticks despite its name; at 180 ticks, about three minutes,
                // it resets to 0 and calls c_2.m(), so that call repeats every 180 ticks while the
                // timer runs.
                activity.elapsedMillis++;
                if (activity.elapsedMillis == 180) {
                    // 到达180秒
                    activity.elapsedMillis = 0;
                    com.bumptech.glide.c_2.m();
                }
                break;
            case 1:
                CupPlayVideoAdActivity activity1 = (CupPlayVideoAdActivity) target;
                // Decrements once per tick and then shows the new value, so the label reads one
                // less than the field held before the tick.
                activity1.startTimeMs--;
                String text = "" + activity1.startTimeMs;
                activity1.skipText.setText(text);
                break;
            case 2:
                CupPwdRecoveryActivity activity2 = (CupPwdRecoveryActivity) target;
                if (activity2.getCodeView != null) {
                    // The text is set before the decrement, so the first tick shows the starting
                    // value, e.g. 60s, and the next shows 59s.
                    String text2 = activity2.countdownSeconds + "s";
                    activity2.getCodeView.setText(text2);
                }
                activity2.countdownSeconds--;
                break;
            case 3:
                CupSplashActivity activity3 = (CupSplashActivity) target;
                if (activity3.skipButton != null) {
                    String text3 = activity3.skipSeconds + " s";
                    activity3.skipButton.setText(text3);
                }
                activity3.skipSeconds--;
                break;
            default:
                PlayFragment fragment = (PlayFragment) target;
                // Only seconds in which the video is actually playing are added to elapsedTime.
                if (fragment.videoView != null && fragment.videoView.isPlaying()) {
                    fragment.elapsedTime++;
                }
                break;
        }
    }

    @Override
    public final void onFinish() {
        switch (kind) {
            case 0:
                int defaultFlag0 = CupHomeActivity.DEFAULT_FLAG;
                CupHomeActivity activity = (CupHomeActivity) target;
                // Clears the home screen's advTimer reference after cancelling it.
                if (activity.advTimer != null) {
                    activity.advTimer.cancel();
                    activity.advTimer = null;
                }
                break;
            case 1:
                CupPlayVideoAdActivity activity1 = (CupPlayVideoAdActivity) target;
                // After the ad has run its full time the user may leave, the skip counter is
                // hidden, and the task is reported through taskLog with taskId, advId and "0".
                activity1.canExit = true;
                activity1.skipText.setVisibility(View.GONE);
                if (activity1.countDownTimer != null) {
                    activity1.countDownTimer.cancel();
                    activity1.countDownTimer = null;
                }
                // 发放金币
                String msg = "任务已完成，正在发放金币~";
                ToastUtils.show(msg);
                activity1.viewModel.taskLog(activity1.taskId, activity1.advId, "0");
                break;
            case 2:
                int defaultCode = CupPwdRecoveryActivity.defaultCode;
                CupPwdRecoveryActivity activity2 = (CupPwdRecoveryActivity) target;
                if (activity2.countDownTimer != null) {
                    activity2.countDownTimer.cancel();
                    activity2.countDownTimer = null;
                }
                // Restores the code button so a new code can be requested; this undoes the
                // disabled state and colour set in PwdRecoveryObserver before the countdown
                // started.
                if (activity2.getCodeView != null) {
                    activity2.getCodeView.setText("重新获取");
                    activity2.getCodeView.setClickable(true);
                    activity2.getCodeView.setTextColor(ContextCompat.getColor(activity2.baseActivity, R.color
                            .color_333F61));
                }
                break;
            case 3:
                int defaultFlag3 = CupSplashActivity.defaultFlag;
                CupSplashActivity activity3 = (CupSplashActivity) target;
                // The video is stopped only if it is playing, but it is released either way before
                // openCupHome moves on to the home screen.
                activity3.cancelCountDown();
                if (activity3.skipButton != null) {
                    activity3.skipButton.setText("0 s");
                }
                if (activity3.videoView != null) {
                    if (activity3.videoView.isPlaying()) {
                        activity3.videoView.getMediaPlayer().stop();
                    }
                    activity3.videoView.release();
                }
                activity3.cancelCountDown();
                activity3.openCupHome();
                break;
            default:
                PlayFragment fragment = (PlayFragment) target;
                // Drops the fragment's hideTimer reference so a later timer can replace it.
                if (fragment.hideTimer != null) {
                    fragment.hideTimer.cancel();
                    fragment.hideTimer = null;
                }
                break;
        }
    }

    /**
     * Integer.MAX_VALUE ms is roughly 24.8 days, so in practice this timer keeps ticking until it
     * is cancelled rather than reaching onFinish.
     */
    public ActivityCountDownTimer(Object target, int kind) {
        super(Integer.MAX_VALUE, 1000);
        this.kind = kind;
        this.target = target;
    }

    /**
     * 60 000 ms at one-second intervals gives about 60 ticks, matching the countdownSeconds = 60
     * that PwdRecoveryObserver sets before calling start.
     */
    public ActivityCountDownTimer(CupPwdRecoveryActivity activity) {
        super(60 * 1000, 1000);
        this.kind = 2;
        this.target = activity;
    }
}
