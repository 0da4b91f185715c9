/*
 * Starts playback of fragment.playUrlTag, the URL that PlayInfoObserver stored. It releases the
 * player, hides the loading and error views, and configures the player one way for DASH-style URLs
 * and another way for all others. It then plays locally or, when the cast panel is visible, pauses
 * and sends the URL and a title to the cast session.
 */
package app.ui;

import android.text.TextUtils;
import android.view.View;

import player.PlayerHelper;
import helper.AccountManager;

import com.priletec.shiguang.bean.VodInfo;

import java.util.LinkedHashMap;
import java.util.List;

/**
 * 开始播放任务
 */
public final class PlayRunnable implements Runnable {

    public final PlayFragment fragment;

    public PlayRunnable(PlayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        if (fragment.videoView != null) {
            // Release runs before the URL check, so a null playUrlTag leaves the player released
            // and idle.
            fragment.videoView.release();
            String url = fragment.playUrlTag;
            if (url != null) {
                fragment.playLoadTip.setVisibility(View.GONE);
                fragment.loadingBar.setVisibility(View.GONE);
                fragment.ivLoadError.setVisibility(View.GONE);

                // A URL containing ".mpd" or "type=mpd" is configured with 2 and any other URL
                // with -1; for example, "x/index.mpd?t=1" takes the first branch.
                if (url.contains(".mpd") || url.contains("type=mpd")) {
                    PlayerHelper.configure(fragment.videoView, fragment.playRecord, 2);
                } else {
                    PlayerHelper.configure(fragment.videoView, fragment.playRecord, -1);
                }

                fragment.videoView.setProgressKey(fragment.sourceKey);
                fragment.videoView.setUrl(url);

                // A visible layoutDlna means casting is active, so the local player is paused and
                // the stream goes to the remote device instead.
                if (fragment.layoutDlna.getVisibility() == View.VISIBLE) {
                    fragment.videoView.pause();
                    if (fragment.vodInfo == null) return;
                    // Each lookup below returns early on a missing value, so an incomplete vodInfo
                    // ends the method without casting.
                    LinkedHashMap<String, List<VodInfo.VodSeries>> seriesMap = fragment.vodInfo.seriesMap;
                    if (seriesMap == null) return;
                    String playFlag = fragment.vodInfo.playFlag;
                    if (TextUtils.isEmpty(playFlag)) return;

                    List<VodInfo.VodSeries> vodSeries = seriesMap.get(playFlag);
                    if (vodSeries == null) return;
                    int playIndex = fragment.vodInfo.playIndex;
                    if (playIndex < 0 || playIndex >= vodSeries.size()) return;
                    // The index is checked against both ends of the list before it is read.
                    VodInfo.VodSeries series = vodSeries.get(playIndex);
                    if (series == null) return;
                    // The device title is the video name followed directly by the episode name, so
                    // "Movie" and "EP1" give "MovieEP1".
                    String itemName = fragment.vodInfo.name + series.name;
                    // The anonymous listener overrides nothing, so the outcome of the cast is not
                    // acted on here.
                    fragment.pageState.startCast(url, itemName, new cast.CastResultListener() { });
                } else {
                    // The controller's auto-skip is restarted with each new local playback.
                    fragment.videoView.start();
                    fragment.controller.restartAutoSkip();
                }
            }
        }
    }
}
