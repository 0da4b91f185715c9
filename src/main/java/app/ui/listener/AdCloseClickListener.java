/*
 * Closes an ad dialog and stops its video player. Both kind branches do the same work: dismiss the
 * dialog only if AdController's showing flag is set, then pause the video if it is playing and
 * release it. holder must be an AdController, or the cast throws ClassCastException.
 */
package app.ui.listener;

import android.view.View;

import com.priletec.shiguang.player.MyVideoView;

import app.dialog.AdController;

import dialog.AdDialog;

import xyz.doikki.videoplayer.player.BaseVideoView;

public final class AdCloseClickListener implements View.OnClickListener {

    public final AdDialog holder;

    public final MyVideoView videoView;

    public final int kind;

    public AdCloseClickListener(AdDialog holder, MyVideoView videoView, int kind) {
        this.kind = kind;
        this.holder = holder;
        this.videoView = videoView;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
                // Checking showing means a dialog that is not on screen is not dismissed.
                if (((AdController) holder).showing) {
                    holder.dismiss();
                }
                if (videoView != null) {
                    if (videoView.isPlaying()) {
                        videoView.pause();
                    }
                    // Release runs whether or not playback was active, so a player that was
                    // prepared but never started is freed as well.
                    videoView.release();
                }
                break;
            default:
                if (((AdController) holder).showing) {
                    holder.dismiss();
                }
                if (videoView != null) {
                    if (videoView.isPlaying()) {
                        videoView.pause();
                    }
                    videoView.release();
                }
                break;
        }
    }
}
