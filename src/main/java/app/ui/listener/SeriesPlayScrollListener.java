/*
 * Once the series list stops scrolling, pauses the current playback and starts playing the first
 * visible item.
 */
package app.ui.listener;

import androidx.recyclerview.widget.RecyclerView;

import com.priletec.shiguang.ui.activity.CupVodSeriesPlayActivity;

public final class SeriesPlayScrollListener extends RecyclerView.OnScrollListener {
    public final CupVodSeriesPlayActivity activity;

    public SeriesPlayScrollListener(CupVodSeriesPlayActivity activity) {
        this.activity = activity;
    }

    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // Dragging and settling states are ignored, so playback switches once per scroll. Pausing
        // first keeps the old item's player from running alongside the new one.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            int DEFAULT_INDEX = CupVodSeriesPlayActivity.DEFAULT_INDEX;

            // 停止之前的播放器
            activity.pausePlayback();
            // 滑动结束，开始播放第一个可见的项目
            CupVodSeriesPlayActivity.playFirstVisibleItem(this.activity, activity.seriesRecycler);
        }
    }
}
