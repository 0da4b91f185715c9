/*
 * Applies a freshly loaded episode list for one play source to the detail screen. Each VodPlayUrl
 * in vodDetails whose key matches the bean's key has its stored episode list replaced with the
 * bean's videos. A VodSeries list is then built from the same videos and put into
 * vodInfo.seriesMap under that key. Both lists are reversed when the series adapter sorts
 * descending. Finally, PlayEvent 18 carrying the key as playFlag is posted on the default
 * EventBus.
 */
package app.ui.listener;

import android.text.TextUtils;

import androidx.lifecycle.Observer;

import com.priletec.shiguang.bean.ShortVodSeriesListBean;
import com.priletec.shiguang.bean.Video;
import com.priletec.shiguang.bean.VodDetailsBean;
import com.priletec.shiguang.bean.VodInfo;
import com.priletec.shiguang.ui.activity.CupDetailActivity;

import org.greenrobot.eventbus.EventBus;

import app.util2.PlayEvent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class PlaylistObserver implements Observer {
    public final CupDetailActivity activity;

    public PlaylistObserver(CupDetailActivity detailActivity) {
        this.activity = detailActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        String key;
        ShortVodSeriesListBean shortVodSeriesListBean = (ShortVodSeriesListBean) obj;
        // A null bean, missing details or an empty source list leave everything unchanged and post
        // no event.
        if (shortVodSeriesListBean != null) {
            String name = shortVodSeriesListBean.getName();
            key = shortVodSeriesListBean.getKey();
            String ad = shortVodSeriesListBean.getAd();
            shortVodSeriesListBean.getCount();

            List<Video> list = shortVodSeriesListBean.getList();

            CupDetailActivity detailActivity = activity;
            VodDetailsBean vodDetailsBean = detailActivity.vodDetails;
            if (vodDetailsBean != null) {
                List<VodDetailsBean.VodPlayUrl> vodPlayUrlList = vodDetailsBean.getVodPlayUrl();
                if (vodPlayUrlList != null && !vodPlayUrlList.isEmpty()) {
                    for (VodDetailsBean.VodPlayUrl playUrl : vodPlayUrlList) {
                        if (playUrl != null && TextUtils.equals(playUrl.getKey(), key)) {
                            List<Video> playList = playUrl.getList() != null ? playUrl.getList() : new ArrayList<>();
                            playList.clear();
                            // The bean's list must not be null here or in the loop below.
                            playList.addAll(list);
                            // Reversal follows the copy, so videos 1, 2, 3 are stored as 3, 2, 1
                            // when sortDesc is set.
                            if (detailActivity.seriesAdapter.sortDesc) {
                                Collections.reverse(playList);
                            }
                        }
                    }
                    ArrayList<VodInfo.VodSeries> seriesList = new ArrayList<>();
                    for (Video video : list) {
                        seriesList.add(new VodInfo.VodSeries(name, key, video.getName(), video.getUrl(), ad));
                    }
                    if (detailActivity.seriesAdapter.sortDesc) {
                        Collections.reverse(seriesList);
                    }
                    VodInfo vodInfo = detailActivity.vodInfo;
                    // Without a seriesMap the built list is dropped, yet the event below is still
                    // posted.
                    if (vodInfo.seriesMap != null) {
                        vodInfo.seriesMap.put(key, seriesList);
                    }
                    Map<String, Object> map = new HashMap<>();
                    map.put("playFlag", key);
                    PlayEvent playEvent = new PlayEvent(18, map);
                    EventBus.getDefault().post(playEvent);
                }
            }

        }

    }
}
