/*
 * Handles a tap in the episode pop-up of the series player: it rewrites the selected flag across
 * the shared episode list, redraws the pop-up adapter, closes the pop-up and moves the player list
 * to the tapped position.
 */
package callback;

import android.view.View;

import com.priletec.shiguang.bean.Video;
import com.priletec.shiguang.ui.activity.CupVodSeriesPlayActivity;

import java.util.List;

import adapter.BaseItemAdapter;
import app.adapter.ItemClickListener;

/**
 * An episode of the "all episodes" pop-up of the series player was tapped: it becomes the selected
 * one, the pop-up closes and the player list scrolls to it (the list then plays the episode in view).
 */
public final class SeriesItemClickListener implements ItemClickListener {
    public final CupVodSeriesPlayActivity activity;
    public final List episodes;
    public final BaseItemAdapter adapter;

    public SeriesItemClickListener(CupVodSeriesPlayActivity activity, List episodes, BaseItemAdapter adapter) {
        this.activity = activity;
        this.episodes = episodes;
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(BaseItemAdapter baseItemAdapter, View view, int position) {
        // Positions outside the episode list are ignored, and nothing changes.
        if (position < 0 || position >= episodes.size()) {
            return;
        }
        // Every episode is rewritten, so exactly one ends up selected; each element must be a
        // Video for the cast to hold.
        for (int i = 0; i < episodes.size(); i++) {
            ((Video) episodes.get(i)).selected = i == position;
        }
        adapter.notifyDataSetChanged();
        if (activity.popupWindow != null && activity.popupWindow.isShowing()) {
            activity.popupWindow.dismiss();
        }
        // The activity's currentPosition is updated together with the jump, and scrollToPosition
        // moves the list without animation.
        activity.currentPosition = position;
        activity.seriesRecycler.scrollToPosition(position);
    }
}
