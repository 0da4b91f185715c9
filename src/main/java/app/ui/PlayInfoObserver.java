/*
 * Observes two LiveData streams of PlayFragment, chosen by mode. Mode 0 reads the play-info JSON,
 * stores the source key and the final URL on the fragment, and hands the URL to a new
 * single-thread executor; a missing or unreadable reply shows a play error. Any other mode calls
 * loadPlayUrl again when the init data it receives is null.
 */
package app.ui;

import android.widget.Toast;

import androidx.lifecycle.Observer;

import config.ApiConfig;

import com.priletec.shiguang.bean.InitBean;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

/**
 * 播放器信息观察者 - 观察 ViewModel 的 playInfoLiveData 数据变化
 */
public final class PlayInfoObserver implements Observer {
    public final PlayFragment fragment;
    public final int mode;

    public PlayInfoObserver(PlayFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object o) {
        switch (mode) {
            case 0:
                JSONObject jsonObj = (JSONObject) o;
                if (jsonObj != null) {
                    try {
                        // proKey defaults to null, so a reply without it clears sourceKey;
                        // PlayRunnable later passes this value to setProgressKey.
                        fragment.sourceKey = jsonObj.optString("proKey", null);
                        boolean parse = jsonObj.optString("parse", "1").equals("1");
                        boolean jx = jsonObj.optString("jx", "0").equals("1");
                        String subt = jsonObj.optString("subt", "");
                        String spu = jsonObj.optString("subtKey", null);
                        String playUrl = jsonObj.optString("playUrl", "");
                        String msg = jsonObj.optString("msg", "");

                        // A non-empty msg is shown as a short toast before the URL is built, even
                        // if a later step fails.
                        if (!msg.isEmpty()) {
                            Toast.makeText(fragment.context, msg, Toast.LENGTH_SHORT).show();
                        }

                        // The final address is the optional playUrl prefix plus the required url
                        // field, so "p/" and "v.mp4" give "p/v.mp4"; getString throws when url is
                        // missing, and the catch turns that into a play error.
                        String url = playUrl + jsonObj.getString("url");
                        ApiConfig.log("playUrl:" + url);
                        // Nothing is stored or started when the fragment's view is gone or the
                        // fragment is no longer added.
                        if (fragment.rootView != null && fragment.isAdded()) {
                            fragment.playUrlTag = url;
                            // A new single-thread executor is created for each reply, and the URL
                            // is handled on that thread rather than on the main thread.
                            ExecutorService executorService = Executors.newSingleThreadExecutor();
                            executorService.execute(new androidx.core.content.res.a_2(fragment, url, 14));
                        }

                    } catch (Throwable th) {
                        // Catching Throwable means any failure while reading the reply ends in the
                        // same player error message.
                        fragment.showPlayError("获取播放信息错误", true);
                    }
                } else {
                    fragment.showPlayError("获取播放信息错误", true);
                }
                break;
            default:
                InitBean data = (InitBean) o;
                if (data == null) {
                    fragment.loadPlayUrl();
                }
                break;
        }

    }
}
