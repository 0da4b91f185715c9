/*
 * Reacts to play info for a downloaded video. In mode 0 a non-null JSONObject supplies sourceKey
 * and an optional toast message, and the play address is built as playUrl followed by url. That
 * address is played on the UI thread through VideoPlayRunnable mode 1. A null value retries
 * through startDownload once, and a second null reports an error. Mode 1 acts only when the
 * InitBean is null.
 */
package app.ui.listener;

import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.priletec.shiguang.bean.InitBean;
import com.priletec.shiguang.ui.activity.CupDownloadVodPlayActivity;

import org.json.JSONObject;

import config.ApiConfig;
import widget.tvrecycler.PlaybackErrorRunnable;

/**
 * 下载视频播放页的两个 Observer
 * mode=0：JSONObject 播放信息（拼出播放地址后播放，为空时重试一次，再失败则报错）
 * mode=1：InitBean，为空时调用 startDownload()
 */
public final class PlayInfoObserver implements Observer {
    public final int mode;
    public final CupDownloadVodPlayActivity activity;

    public PlayInfoObserver(CupDownloadVodPlayActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object obj) {
        CupDownloadVodPlayActivity androidActivity = activity;
        switch (mode) {
            case 0: {
                JSONObject jSONObject = (JSONObject) obj;
                if (jSONObject != null) {
                    try {
                        // proKey defaults to null, so sourceKey becomes null when the key is
                        // missing; VideoPlayRunnable later passes it to setProgressKey.
                        androidActivity.sourceKey = jSONObject.optString("proKey", null);
                        jSONObject.optString("parse", "1").equals("1");
                        jSONObject.optString("jx", "0").equals("1");

                        jSONObject.optString("subt", "");
                        jSONObject.optString("subtKey", null);
                        String lVar = jSONObject.optString("playUrl", "");
                        String lVar2 = jSONObject.optString("msg", "");
                        if (!lVar2.isEmpty()) {
                            Toast.makeText(androidActivity, lVar2, Toast.LENGTH_SHORT).show();
                        }
                        jSONObject.optString("flag");
                        String sb2 = lVar + jSONObject.getString("url");
                        ApiConfig.log("playUrl:" + sb2);
                        androidActivity.runOnUiThread(new VideoPlayRunnable(androidActivity, sb2, 1));
                        return;
                    } catch (Throwable th) {
                        return;
                    }
                }
                // retryCount allows a single retry. At 0 it becomes 1 and startDownload runs; at 1
                // it resets to 0 and the error is posted, so the next null starts the cycle again.
                int i10 = androidActivity.retryCount;
                if (i10 < 1) {
                    androidActivity.retryCount = i10 + 1;
                    androidActivity.startDownload();
                    return;
                } else {
                    androidActivity.retryCount = 0;
                    androidActivity.runOnUiThread(new PlaybackErrorRunnable(androidActivity, 1, "获取播放信息错误", true));
                    return;
                }
            }
            default: {
                InitBean initBean = (InitBean) obj;
                if (initBean == null) {
                    androidActivity.startDownload();
                    return;
                }
                int i11 = CupDownloadVodPlayActivity.INITIAL_VALUE;
                return;
            }
        }
    }
}
