/*
 * Handles a tap on a year filter item. Picking a new year stores its id, goes back to page 1 and
 * reloads the videos with every current filter, while tapping the year already chosen does
 * nothing.
 */
package app.ui;

import android.text.TextUtils;
import android.view.View;

import com.priletec.shiguang.bean.VodClassBean;

import adapter.BaseItemAdapter;
import app.adapter.OnItemClickListener;

public final class YearFilterClickListener implements OnItemClickListener {
    public final ChannelCategoryFragment owner;

    public YearFilterClickListener(ChannelCategoryFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onItemClick(BaseItemAdapter adapter, View view, int position) {
        VodClassBean.Year p = (VodClassBean.Year) adapter.getItem(position);
        if (p == null) return;
        // Tapping the year already selected returns before any reload or repaint.
        if (TextUtils.equals(owner.yearId, p.getId())) return;
        owner.yearId = p.getId();
        // Going back to page 1 makes the reload start the results from the top.
        owner.page = 1;
        owner.viewModel.loadVod(owner.typeId, owner.classId, owner.langId, owner.areaId, owner.yearId, owner.sortId, owner.letter, owner.page);
        // langAdapter is the adapter of the year list (ChannelCategoryFragment sets this listener
        // on it), so the tapped year is highlighted.
        owner.langAdapter.selectedPosition = position;
        owner.langAdapter.notifyDataSetChanged();
    }
}
