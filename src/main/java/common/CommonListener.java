/*
 * One listener type serving two owners. onItemClick handles the speed rows of a PlayFragment.
 * onLoadMore asks a FavoriteStudioFragment for its next page. Each method casts owner to the type
 * it needs.
 */
package common;

import android.view.View;

import java.util.List;

import adapter.BaseItemAdapter;
import app.adapter.ItemClickListener;
import app.adapter.RetryCallback;
import app.ui.FavoriteStudioFragment;
import app.ui.PlayFragment;

import com.priletec.shiguang.bean.VodSettingsBean;

/**
 * Kind 20: the long-press speed list of the player settings pop-up (owner a PlayFragment).
 * Kind 12: loading the next page of favourite studios (owner a FavoriteStudioFragment).
 */
public final class CommonListener implements ItemClickListener, RetryCallback {
    public final Object owner;
    public final int kind;

    public CommonListener(PlayFragment owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    public CommonListener(FavoriteStudioFragment owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onItemClick(BaseItemAdapter adapter, View view, int position) {
        PlayFragment fragment = (PlayFragment) owner;
        List list = adapter.data;
        // An out-of-range position or a missing list changes nothing.
        if (list == null || position < 0 || position >= list.size()) {
            return;
        }
        // Clears every other row so exactly one is selected; null rows are skipped but keep their
        // index.
        for (int i = 0; i < list.size(); i++) {
            VodSettingsBean bean = (VodSettingsBean) list.get(i);
            if (bean != null) {
                bean.setSelected(i == position);
            }
        }
        // Redrawn before the chosen row is checked, so the new selection shows even if that row is
        // null.
        adapter.notifyDataSetChanged();
        VodSettingsBean chosen = (VodSettingsBean) list.get(position);
        if (chosen == null) {
            return;
        }
        try {
            // Stores the speed under "lsp" in the fragment's play record, refreshes the labels,
            // then saves. A failure at any step is printed and the later steps are skipped, while
            // the selection already drawn stays.
            fragment.playRecord.put("lsp", chosen.getSpeed());
            fragment.controller.updateSettingsLabels();
            fragment.controller.listener.saveConfig();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onLoadMore() {
        FavoriteStudioFragment fragment = (FavoriteStudioFragment) owner;
        // The page is raised before loading, so loadStudioList reads the following page number,
        // e.g. 1 becomes 2.
        fragment.page++;
        fragment.loadStudioList();
    }
}
