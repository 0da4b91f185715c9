/*
 * Handles a tap in the full studio grid, ignoring group headers in the same way RecordQueryAdapter
 * gives them a full row.
 */
package studio;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.priletec.shiguang.bean.StudioVodListBean;
import com.priletec.shiguang.ui.activity.CupStudioDetailActivity;

import adapter.BaseItemAdapter;
import app.adapter.ItemClickListener;
import app.vod.list.StudioResourceAdapter;
import dialog.AdDialog;

/**
 * A tap on the full studio grid of the studio search dialog: closes the dialog and opens the
 * studio. Group headers (no live id) do nothing.
 */
public final class VodCategoryFragment implements ItemClickListener {
    public final StudioSearchDialog searchDialog;
    public final StudioResourceAdapter adapter;
    public final AdDialog dialog;

    public VodCategoryFragment(StudioSearchDialog searchDialog, StudioResourceAdapter adapter, AdDialog dialog) {
        this.searchDialog = searchDialog;
        this.adapter = adapter;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(BaseItemAdapter baseItemAdapter, View view, int position) {
        StudioVodListBean.StudioVod item = (StudioVodListBean.StudioVod) adapter.getItem(position);
        // A null item or an empty live id marks a header or a gap, so the tap is ignored and the
        // dialog stays open.
        if (item == null || TextUtils.isEmpty(item.getLiveId())) {
            return;
        }
        // Dismissed only while showing, before the new screen starts.
        if (dialog.showing) {
            dialog.dismiss();
        }
        // Started from the dialog's activity, with the StudioVod passed under the "item" extra,
        // the same as a tap on a search result.
        Intent intent = new Intent(searchDialog.activity, CupStudioDetailActivity.class);
        intent.putExtra("item", item);
        searchDialog.activity.startActivity(intent);
    }
}
