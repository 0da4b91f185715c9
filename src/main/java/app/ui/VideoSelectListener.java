/*
 * Handles a tap on an episode in the owning screen's list. It marks only the tapped Video as
 * selected, scrolls the list so the next episode is visible, and posts a PlayEvent with code 16 on
 * the default EventBus so that episode is played.
 */
package app.ui;

import android.view.View;

import com.priletec.shiguang.bean.Video;

import java.util.HashMap;

import adapter.BaseItemAdapter;
import app.adapter.ItemClickListener;
import org.greenrobot.eventbus.EventBus;
import app.util2.PlayEvent;

/**
 * 选集点击：更新选中状态、滚动列表并发送播放事件
 */
public final class VideoSelectListener implements ItemClickListener {
    public final ActivityNavigator owner;

    public VideoSelectListener(ActivityNavigator owner) {
        this.owner = owner;
    }

    @Override
    public final void onItemClick(BaseItemAdapter baseQuickAdapter, View view, int i) {
        Video video = (Video) baseQuickAdapter.getItem(i);
        int indexVideo = i + 1;
        // If the tapped position has no Video, nothing happens.
        if (video == null) {
        } else {
            // The loop runs up to vodList.size() but reads from videoAdapter.data, so the two
            // lists must hold the same number of entries.
            for (int i2 = 0; i2 < owner.vodList.size(); i2++) {
                Video video2 = (Video) owner.videoAdapter.data.get(i2);
                boolean z = false;
                if (i == i2) {
                    z = true;
                }
                video2.selected = z;
            }
            owner.videoAdapter.notifyDataSetChanged();
            // Scrolls one past the tap so the next episode is visible. For the last item, for
            // example i = 4 in a list of 5, indexVideo 5 falls back to 4.
            if (indexVideo >= owner.vodList.size()) {
                indexVideo = i;
            }
            owner.videoRecyclerView.smoothScrollToPosition(indexVideo);
            HashMap hashMap = new HashMap();
            // playFlag takes its value from the current play source's key, and playIndex is the
            // zero-based tapped position sent as a string.
            hashMap.put("playFlag", owner.currentPlayUrl.getKey());
            hashMap.put("playIndex", "" + i);
            PlayEvent event = new PlayEvent(16, hashMap);
            EventBus.getDefault().post(event);
        }
    }
}
