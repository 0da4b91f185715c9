/*
 * Handles a tap in the result grid. Unlike a tap in the full grid, it does not check the live id,
 * because the results hold only studios.
 */
package studio;

import android.content.Intent;
import android.view.View;

import adapter.BaseItemAdapter;
import app.adapter.ItemClickListener;
import app.vod.list.StudioResourceAdapter;

import com.priletec.shiguang.bean.StudioVodListBean;
import com.priletec.shiguang.ui.activity.CupStudioDetailActivity;

import dialog.AdDialog;

/** A tap on a search result of the studio search dialog: closes the dialog and opens that studio. */
public final class SearchResultClickListener implements ItemClickListener {
    public final StudioSearchDialog searchDialog;
    public final StudioResourceAdapter adapter;
    public final AdDialog dialog;

    public SearchResultClickListener(StudioSearchDialog searchDialog, StudioResourceAdapter adapter, AdDialog dialog) {
        this.searchDialog = searchDialog;
        this.adapter = adapter;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(BaseItemAdapter baseItemAdapter, View view, int position) {
        // The item is read from this adapter, the one given to the constructor, not from the
        // adapter passed to onItemClick.
        StudioVodListBean.StudioVod item = (StudioVodListBean.StudioVod) adapter.getItem(position);
        // A position without an item does nothing.
        if (item == null) {
            return;
        }
        if (dialog.showing) {
            dialog.dismiss();
        }
        // Started from the dialog's activity, with the whole StudioVod passed under the "item"
        // extra.
        Intent intent = new Intent(searchDialog.activity, CupStudioDetailActivity.class);
        intent.putExtra("item", item);
        searchDialog.activity.startActivity(intent);
    }
}
