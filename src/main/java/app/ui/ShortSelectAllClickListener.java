/*
 * Flips one selected-all state on each tap and copies it into the is_checked flag of every row;
 * the select-all icon shows the new state.
 */
package app.ui;

import android.view.View;

import cc.vod.film.R;

import com.priletec.shiguang.bean.ShortVodListBean;

/** Select-all of the short drama watch history: checks every row, or unchecks them all. */
public final class ShortSelectAllClickListener implements View.OnClickListener {
    public final ShortHistoryFragment fragment;
    /** Whether the last tap checked every row. */
    public boolean allSelected;

    public ShortSelectAllClickListener(ShortHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (fragment.adapter == null) {
            return;
        }
        // The state is kept in this listener, not read from the rows. Even if some rows were
        // checked one by one, the first tap checks all (false becomes true) and the next tap
        // unchecks all.
        allSelected = !allSelected;
        fragment.ivSelectAll.setImageResource(allSelected ? R.drawable.icon_set_true : R.drawable.icon_set_false);
        for (Object item : fragment.adapter.getData()) {
            ((ShortVodListBean.ShortVod) item).is_checked = allSelected;
        }
        // A full refresh redraws every row's check mark at once.
        fragment.adapter.notifyDataSetChanged();
    }
}
