/*
 * Writes straight into public fields of the video ad activity it was built with (canExit,
 * startTimeMs, countDownTimer, skipText), so this handler and the activity share that state; any
 * result code other than -1 or 2 leaves it unchanged.
 */
package app.ui.listener;

import android.view.View;

import com.priletec.shiguang.ui.activity.CupPlayVideoAdActivity;

import ad.AdResultListener;

// Ad result handler: -1 lets the screen be left, 2 restarts the skip countdown.
public final class AdPlaybackListener implements AdResultListener {

    private final CupPlayVideoAdActivity activity;

    public AdPlaybackListener(CupPlayVideoAdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int code) {
        androidx.media3.exoplayer.audio.j_2.p();
        CupPlayVideoAdActivity activity = this.activity;
        if (code == -1) {
            activity.canExit = true;
        } else if (code == 2) {
            activity.canExit = false;
            // The countdown restarts from the full duration, and the old timer is cancelled first
            // so it stops instead of ticking alongside the new one.
            activity.startTimeMs = activity.advDurationMs;
            if (activity.countDownTimer != null) {
                activity.countDownTimer.cancel();
                activity.countDownTimer = null;
            }
            activity.skipText.setVisibility(View.VISIBLE);
            // The length passed is advDurationMs times 1000, e.g. 15 becomes 15000; the long
            // literal keeps the product in long arithmetic.
            activity.countDownTimer = new ActivityCountDownTimer(activity, activity.advDurationMs * 1000L, 1);
            activity.countDownTimer.start();
        }
    }
}
