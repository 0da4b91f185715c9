/*
 * Does UI work for the downloaded-video player screen and is posted to the UI thread by
 * runOnUiThread. Mode 0 treats url as message text: it shows it in playLoadTip, hides the loading
 * progress and shows the error view. Any other mode restarts playback. It releases the video view,
 * hides the tip, progress and error views, configures the player, sets the progress key, url and
 * local flag, starts playback and restarts the controller's auto-skip.
 */
package app.ui.listener;

import android.view.View;

import com.priletec.shiguang.ui.activity.CupDownloadVodPlayActivity;

import player.PlayerHelper;
import xyz.doikki.videoplayer.player.BaseVideoView;

/**
 * 下载视频播放页的两个 Runnable：mode=0 显示提示文字，其它开始播放 url
 */
public final class VideoPlayRunnable implements Runnable {
    public final int mode;
    public final CupDownloadVodPlayActivity activity;
    /**
     * Holds the text to show in mode 0 and the address to play otherwise; PlayInfoObserver passes
     * the joined playUrl and url with mode 1.
     */
    public final String url;

    public VideoPlayRunnable(CupDownloadVodPlayActivity activity, String url, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.url = url;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                CupDownloadVodPlayActivity androidActivity = activity;
                androidActivity.playLoadTip.setText(url);
                androidActivity.playLoadTip.setVisibility(View.VISIBLE);
                androidActivity.loadingProgress.setVisibility(View.GONE);
                androidActivity.playLoadError.setVisibility(View.VISIBLE);
                return;
            }
            default: {
                CupDownloadVodPlayActivity androidActivity2 = activity;
                BaseVideoView baseVideoView = androidActivity2.videoView;
                // Nothing at all happens when videoView is null.
                if (baseVideoView != null) {
                    // release() runs on videoView before the url check, so it runs even when url is null
                    // and playback does not start.
                    baseVideoView.release();
                    if (url != null) {
                        androidActivity2.playLoadTip.setVisibility(View.GONE);
                        androidActivity2.loadingProgress.setVisibility(View.GONE);
                        androidActivity2.playLoadError.setVisibility(View.GONE);
                        if (url.contains(".mpd") || url.contains("type=mpd")) {
                            PlayerHelper.configure(androidActivity2.videoView, androidActivity2.playerConfig, 2);
                        } else {
                            PlayerHelper.configure(androidActivity2.videoView, androidActivity2.playerConfig, -1);
                        }
                        // Key, url and the local flag are all set before start(), so playback
                        // begins with them.
                        androidActivity2.videoView.setProgressKey(androidActivity2.sourceKey);
                        androidActivity2.videoView.setUrl(url);
                        androidActivity2.videoView.setLocalVideo(true);
                        androidActivity2.videoView.start();
                        androidActivity2.vodController.restartAutoSkip();
                        return;
                    }
                    return;
                }
                return;
            }
        }
    }
}
