package app.ui.listener;

import com.priletec.shiguang.bean.VodInfo;
import com.priletec.shiguang.ui.activity.CupDownloadVodPlayActivity;

import cache.CacheKeys;
import app.util2.PlayEvent;
import org.greenrobot.eventbus.EventBus;
import widget.tvrecycler.PlaybackErrorRunnable;
import control.ContentViewModel;
import app.callback.MainViewModel;

public final class VodPlayCallback implements ContentViewModel {
    public final CupDownloadVodPlayActivity activity;

    @Override
    public void showCastDevices() {
    }

    @Override
    public void saveConfig() {
        EventBus.getDefault().post(new PlayEvent(0, this.activity.playerConfig));
    }

    @Override
    public void playNext(boolean completed) {
        String key = this.activity.sourceKey;
        // An advance without completion keeps the stored position, and a null sourceKey skips the
        // removal.
        if (completed && key != null) {
            org.slf4j.helpers.CommonUtils.removePosition(CacheKeys.progressKey(key));
        }
    }

    @Override
    public void showSettings() {
    }

    @Override
    public void onPlayError() {
        int retries = this.activity.retryCount;
        // retryCount allows one retry. At 0 it becomes 1 and the download restarts; on the next
        // error it is 1, so it resets to 0 and the error runnable is posted, which gives a later
        // failure its own retry.
        if (retries < 1) {
            this.activity.retryCount = retries + 1;
            this.activity.startDownload();
        } else {
            this.activity.retryCount = 0;
            this.activity.runOnUiThread(new PlaybackErrorRunnable(this.activity, 1, "视频播放出错", false));
        }
        // Recording runs after either branch. A missing series list for playFlag or an
        // out-of-range playIndex throws, and the error is only printed, which skips both the
        // record and the log.
        try {
            VodInfo.VodSeries vodSeries = this.activity.vodInfo.seriesMap.get(this.activity.vodInfo.playFlag).get(this.activity.vodInfo.playIndex);
            String id = this.activity.vodInfo.id;
            String name = this.activity.vodInfo.name;
            String key = vodSeries.key;
            String index = "" + this.activity.vodInfo.playIndex;
            String title = this.activity.vodInfo.name;
            String url = vodSeries.url;
            MainViewModel.recordVodPlay(id, name, key, index, title, url);
            MainViewModel.setLogDebug("缓存视频播放 ----id: " + this.activity.vodInfo.id + ", " +
                    "   name: " + this.activity.vodInfo.name + ", " +
                    "   key: " + vodSeries.key + ", " +
                    "   url: " + vodSeries.url + ", " +
                    "   errorCode: " + this.activity.videoView.getErrorCode() + ", " +
                    "   errorMsg: " + this.activity.videoView.getErrorMsg());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public VodPlayCallback(CupDownloadVodPlayActivity cupDownloadVodPlayActivity) {
        this.activity = cupDownloadVodPlayActivity;
    }
}
