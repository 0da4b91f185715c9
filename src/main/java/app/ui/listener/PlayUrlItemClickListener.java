/*
 * Keeps two lists in step: the adapter's data and the playUrls list the popup was built from get
 * the same selected flags. Receivers of the posted event get type 20 and a map holding the tapped
 * line's key under playFlag.
 */
package app.ui.listener;

import android.view.View;

import com.priletec.shiguang.bean.VodDetailsBean;
import com.priletec.shiguang.ui.activity.CupStudioDetailActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.vod.list.VodPlayUrlAdapter;

import org.greenrobot.eventbus.EventBus;

import adapter.BaseItemAdapter;

import app.adapter.ItemClickListener;

import app.util2.PlayEvent;

// Marks the chosen line, closes the popup and posts the new play flag.
public final class PlayUrlItemClickListener implements ItemClickListener {

    private final CupStudioDetailActivity activity;
    private final ArrayList<VodDetailsBean.VodPlayUrl> playUrls;
    private final VodPlayUrlAdapter adapter;

    public PlayUrlItemClickListener(CupStudioDetailActivity activity, ArrayList<VodDetailsBean.VodPlayUrl> playUrls, VodPlayUrlAdapter adapter) {
        this.activity = activity;
        this.playUrls = playUrls;
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(BaseItemAdapter baseItemAdapter, View view, int i) {
        CupStudioDetailActivity activity = this.activity;
        List<VodDetailsBean.VodPlayUrl> list = adapter.data;
        // The loop runs over the size of playUrls and indexes both lists, so the adapter data must
        // hold at least as many entries; i must also index playUrls for the key lookup below.
        for (int index = 0; index < playUrls.size(); index++) {
            list.get(index).selected = (i == index);
            playUrls.get(index).selected = (i == index);
        }
        adapter.notifyDataSetChanged();
        if (activity.popupWindow != null) {
            activity.popupWindow.dismiss();
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("playFlag", playUrls.get(i).getKey());
        PlayEvent playEvent = new PlayEvent(20, map);
        EventBus.getDefault().post(playEvent);
    }
}
