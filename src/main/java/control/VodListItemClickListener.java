/*
 * Applies a tapped row of a speed list in the controller's settings panel. It moves the single
 * selection and redraws the list. Then it either sets the play speed at once or stores and saves
 * the long-press speed.
 */
package control;

import android.view.View;

import java.util.List;

import adapter.BaseItemAdapter;
import app.adapter.ItemClickListener;

import com.priletec.shiguang.bean.VodSettingsBean;
import com.priletec.shiguang.player.controller.VodControllerOriginal;

/**
 * A speed list of the settings panel: kind 0 the play speed, any other kind the long-press speed
 * ("lsp"). The tapped row becomes the only selected one.
 */
public final class VodListItemClickListener implements ItemClickListener {
    public final VodControllerOriginal controller;
    public final int kind;

    public VodListItemClickListener(VodControllerOriginal controller, int kind) {
        this.controller = controller;
        this.kind = kind;
    }

    @Override
    public void onItemClick(BaseItemAdapter adapter, View view, int position) {
        List list = adapter.data;
        // An out-of-range position or a missing list changes nothing.
        if (list == null || position < 0 || position >= list.size()) {
            return;
        }
        for (int i = 0; i < list.size(); i++) {
            VodSettingsBean bean = (VodSettingsBean) list.get(i);
            if (bean != null) {
                bean.setSelected(i == position);
            }
        }
        // Redrawn before the chosen row is checked, so the selection shows even if that row is
        // null.
        adapter.notifyDataSetChanged();
        VodSettingsBean chosen = (VodSettingsBean) list.get(position);
        if (chosen == null) {
            return;
        }
        // The play speed goes straight to the controller and is not written to playerConfig here.
        // Only the long-press speed is stored and saved.
        if (kind == 0) {
            controller.setSpeed(chosen.getSpeed());
            return;
        }
        try {
            // Labels are refreshed before saving. A failure at any step is printed and the later
            // steps are skipped.
            controller.playerConfig.put("lsp", chosen.getSpeed());
            controller.updateSettingsLabels();
            controller.listener.saveConfig();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
