/*
 * Turns a click in the series list into a PlayEvent with code 17 posted on the default EventBus,
 * then hides the series panel and the control panel.
 */
package app.vod.listener;

import com.priletec.shiguang.player.controller.VodControllerOriginal;

public final class VodSeriesClickListener implements app.adapter.ItemClickListener {
    public final VodControllerOriginal controller;

    public VodSeriesClickListener(VodControllerOriginal controller) {
        this.controller = controller;
    }

    @Override
    public final void onItemClick(adapter.BaseItemAdapter adapter, android.view.View view, int position) {
            // The item is read from controller.adapter, not from the adapter argument; a null item
            // ends the click with nothing posted.
            com.priletec.shiguang.bean.VodInfo.VodSeries vs = (com.priletec.shiguang.bean.VodInfo.VodSeries) controller.adapter.getItem(position);
            if (vs == null) return;
            java.util.HashMap<String, Object> map = new java.util.HashMap<>();
            map.put("playFlag", vs.key);
            map.put("lineKey", vs.key);
            // Both key entries take vs.key, and the index is sent as a String.
            map.put("playIndex", position + "");
            app.util2.PlayEvent event = new app.util2.PlayEvent(17, map);
            org.greenrobot.eventbus.EventBus.getDefault().post(event);
            controller.seriesPanel.setVisibility(android.view.View.GONE);
            controller.hideControlPanel();
    }
}
