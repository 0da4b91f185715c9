/*
 * Loads the address held in StudioPlayFragment.vodTitle into the fragment's video view, then
 * either plays it locally or casts it. It first releases the player, hides the tip, progress and
 * error views, picks the player type from the address and sets the progress key and URL. It then
 * starts playback and shows the controller, or, when the cast layout is visible, pauses and starts
 * a cast titled with the video name followed by the current episode name.
 */
package app.ui;

import android.text.TextUtils;
import android.view.View;

import com.priletec.shiguang.bean.VodInfo;

import java.util.LinkedHashMap;
import java.util.List;

import cast.CastCallback;
import player.PlayerHelper;
import xyz.doikki.videoplayer.player.BaseVideoView;

public final class PlayUrlRunnable implements Runnable {
   public final StudioPlayFragment fragment;

   public PlayUrlRunnable(StudioPlayFragment studioPlayFragment) {
      this.fragment = studioPlayFragment;
   }

   @Override
   public final void run() {
      StudioPlayFragment fragment = this.fragment;
      BaseVideoView videoView = fragment.videoView;
      if (videoView == null) {
         return;
      }

      videoView.release();
      String vodTitle = fragment.vodTitle;
      // With no address the player stays released and the status views are left as they were.
      if (vodTitle == null) {
         return;
      }

      fragment.loadTipView.setVisibility(View.GONE);
      fragment.loadingProgress.setVisibility(View.GONE);
      fragment.loadErrorView.setVisibility(View.GONE);
      // DASH streams need a dedicated player type
      if (!vodTitle.contains(".mpd") && !vodTitle.contains("type=mpd")) {
         PlayerHelper.setPlayerType(fragment.videoView, fragment.playInfoJson, -1);
      } else {
         PlayerHelper.setPlayerType(fragment.videoView, fragment.playInfoJson, 2);
      }

      fragment.videoView.setProgressKey(fragment.playUrlCache);
      fragment.videoView.setUrl(vodTitle);
      // A visibility of 0 is View.VISIBLE, so the cast branch runs only while the cast layout is
      // shown.
      if (fragment.dlnaLayout.getVisibility() == 0) {
         fragment.videoView.pause();
         VodInfo vodInfo = fragment.vodInfo;
         // Each missing link from here on ends the method after the pause, so nothing plays and
         // nothing is cast.
         if (vodInfo == null) {
            return;
         }

         LinkedHashMap<String, List<VodInfo.VodSeries>> seriesMap = vodInfo.seriesMap;
         if (seriesMap == null) {
            return;
         }

         String playFlag = vodInfo.playFlag;
         if (TextUtils.isEmpty(playFlag)) {
            return;
         }

         List<VodInfo.VodSeries> list = seriesMap.get(playFlag);
         if (list == null) {
            return;
         }

         // A negative index means no episode is selected; an index past the list end has no episode.
         int playIndex = fragment.vodInfo.playIndex;
         if (playIndex < 0 || playIndex >= list.size()) {
            return;
         }

         VodInfo.VodSeries series = (VodInfo.VodSeries) list.get(playIndex);
         if (series == null) {
            return;
         }

         StringBuilder sb = new StringBuilder();
         // The names are joined with no separator, e.g. "Movie" and "EP1" give "MovieEP1".
         sb.append(fragment.vodInfo.name);
         sb.append(series.name);
         String title = sb.toString();
         fragment.dlnaHelper.startCast(vodTitle, title, new cast.CastResultListener() { });
      } else {
         fragment.videoView.start();
         fragment.vodController.show();
      }
   }
}
