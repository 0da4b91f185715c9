/*
 * Handles picking an episode. It marks only the clicked position as selected in both the adapter's
 * data and the owner's vodList, and refreshes the adapter and the owner's view. It closes the
 * popup if one is open, then posts a PlayEvent of type 16 on EventBus with the current play flag
 * and the chosen index.
 */
package app.ui;

import android.view.View;

import com.priletec.shiguang.bean.Video;

import adapter.BaseItemAdapter;
import app.adapter.ItemClickListener;
import app.util2.PlayEvent;
import org.greenrobot.eventbus.EventBus;
import app.vod.list.CupItemAdapter;

import java.util.HashMap;

public final class PlayIndexClickListener implements ItemClickListener {
    public final ActivityNavigator owner;
    public final CupItemAdapter adapter;

    public PlayIndexClickListener(ActivityNavigator owner, CupItemAdapter adapter) {
        this.owner = owner;
        this.adapter = adapter;
    }

    @Override
    public final void onItemClick(BaseItemAdapter adapter, View view, int position) {
        //更新列表选中状态
        for (int i = 0; i < owner.vodList.size(); i++) {
            ((Video) this.adapter.data.get(i)).selected = (position == i);
            ((Video) owner.vodList.get(i)).selected = (position == i);
        }
        // The loop is bounded by owner.vodList's size, so adapter.data must be at least that long.
        // Clicking position 2 of 5 leaves only index 2 selected.
        this.adapter.notifyDataSetChanged();
        owner.refreshView();
        // The popup may be null, for example when the list is shown inline; dismiss is only called
        // when one exists.
        if (owner.popupWindow != null) {
            owner.popupWindow.dismiss();
        }

        HashMap<String, String> map = new HashMap<>();

        map.put("playFlag", owner.currentPlayUrl.getKey());
        // The index is sent as a string, for example "2".
        map.put("playIndex", position + "");

        PlayEvent event = new PlayEvent(16, map);

        EventBus.getDefault().post(event);
    }
}
