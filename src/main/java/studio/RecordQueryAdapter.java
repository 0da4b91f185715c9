/*
 * Decides how many of the grid's 3 columns each item takes.
 */
package studio;

import androidx.recyclerview.widget.GridLayoutManager;

import android.text.TextUtils;

import app.vod.list.StudioResourceAdapter;

import com.priletec.shiguang.bean.StudioVodListBean;

/**
 * Span sizes of the studio search dialog's 3-column grid: a group header (no live id) takes the whole row, a
 * studio one cell.
 */
public final class RecordQueryAdapter extends GridLayoutManager.SpanSizeLookup {
    public final StudioResourceAdapter adapter;

    public RecordQueryAdapter(StudioResourceAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public int getSpanSize(int position) {
        // Assumes every adapter item is a StudioVod.
        StudioVodListBean.StudioVod item = (StudioVodListBean.StudioVod) adapter.getItem(position);
        // Example: a null item or an item with an empty live id gets 3 spans, a full row, while an
        // item with a live id gets 1 cell.
        return item == null || TextUtils.isEmpty(item.getLiveId()) ? 3 : 1;
    }
}
