/*
 * Keeps no state of its own: status and the end-hiding flag are read from and written to the
 * LoadMoreViewIds built from the type, and convert turns them into the visibility of three child
 * views each time the row is bound.
 */
package loadmore;

import android.view.View;

import cc.vod.film.R;

import adapter.BaseViewHolder;
import app.loadmore.LoadMoreViewIds;

/**
 * The load-more footer of a list: one row after the data that shows "loading", "load failed,
 * tap to retry" or "no more". Its state and the ids of its three parts live in
 * {@link LoadMoreViewIds} ({@code state}: 1 idle, 2 loading, 3 failed, 4 end; {@code enabled}:
 * the end state hides the footer instead of showing "no more").
 */
public class LoadMoreFooter {
    public static final int STATUS_DEFAULT = 1;
    public static final int STATUS_LOADING = 2;
    public static final int STATUS_FAIL = 3;
    public static final int STATUS_END = 4;

    public final LoadMoreViewIds ids;

    public LoadMoreFooter(int type) {
        ids = new LoadMoreViewIds(type);
    }

    public int getLayoutId() {
        return R.layout.view_load_more;
    }

    public int getStatus() {
        return ids.state;
    }

    public void setStatus(int status) {
        ids.state = status;
    }

    public boolean isLoadEndGone() {
        return ids.enabled;
    }

    public void setLoadEndGone(boolean gone) {
        ids.enabled = gone;
    }

    /** Shows the part of the footer that matches the state. */
    public void convert(BaseViewHolder holder) {
        int status = ids.state;
        // Idle shows the loading part too, so the footer looks the same before and during a load.
        holder.getView(ids.getLoadingViewId()).setVisibility(
                status == STATUS_LOADING || status == STATUS_DEFAULT ? View.VISIBLE : View.GONE);
        holder.getView(ids.getLoadFailViewId()).setVisibility(status == STATUS_FAIL ? View.VISIBLE : View.GONE);
        // With the end state and the hide flag both set, all three parts are gone and the row
        // shows nothing.
        holder.getView(ids.getLoadEndViewId()).setVisibility(
                status == STATUS_END && !ids.enabled ? View.VISIBLE : View.GONE);
    }
}
