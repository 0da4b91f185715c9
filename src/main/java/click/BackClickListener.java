/*
 * Handles each click by its kind and casts the single host to the type that kind needs. A listener
 * must therefore be built with a host that matches its kind, or the click throws
 * ClassCastException.
 */
package click;

import android.app.Activity;
import android.view.View;

import androidx.media3.exoplayer.ExoPlayer;

import com.priletec.shiguang.ui.activity.CupGoldWithdrawExchangeActivity;
import com.priletec.shiguang.ui.activity.CupPhoneLoginActivity;
import com.priletec.shiguang.ui.activity.CupSplashActivity;

import app.openid.BannerTracker;
import app.ui.MakeMoneyFragment;
import app.util.ToastUtils;
import app.vod.list.VodPlayerViewHolder;

/**
 * One click listener for several hosts, chosen by kind: the back buttons of the activities
 * (kinds 5 to 12 and 14 to 19) close their screen; 13 skips the splash; 20 pauses or resumes the
 * short video of a list row; 21 opens the link of a notice dialog; 22 opens the coin withdrawal
 * of the make-money tab (after login).
 */
public final class BackClickListener implements View.OnClickListener {
    public final Object host;
    public final int kind;

    public BackClickListener(Object host, int kind) {
        this.host = host;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 13: {
                CupSplashActivity activity = (CupSplashActivity) host;
                activity.cancelCountDown();
                activity.openCupHome();
                return;
            }
            case 20: {
                // If the row's player is still null, the tap does nothing; otherwise it toggles
                // between playing and paused.
                ExoPlayer player = ((VodPlayerViewHolder) host).player;
                if (player != null) {
                    if (player.isPlaying()) {
                        player.pause();
                    } else {
                        player.play();
                    }
                }
                return;
            }
            case 21: {
                BannerTracker dialog = (BannerTracker) host;
                // The notice's context must be an Activity and advPics must be a String link for
                // these casts to hold.
                ToastUtils.openLink((Activity) dialog.context, (String) dialog.advPics);
                return;
            }
            case 22: {
                MakeMoneyFragment fragment = (MakeMoneyFragment) host;
                // When this check returns false, the phone login screen opens instead of the
                // withdrawal screen.
                if (!com.bumptech.glide.c_2.f()) {
                    fragment.openActivity(CupPhoneLoginActivity.class);
                    return;
                }
                fragment.openActivity(CupGoldWithdrawExchangeActivity.class);
                return;
            }
            // Every other kind, including numbers not listed above, finishes the host as an
            // Activity.
            default:
                ((Activity) host).finish();
        }
    }
}
