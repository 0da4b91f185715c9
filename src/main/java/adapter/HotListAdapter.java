/*
 * Binds each hot-search row with its one-based rank and the item's name; the given list is held,
 * not copied.
 */
package adapter;

import cc.vod.film.R;

import com.priletec.shiguang.bean.HotSearchBean;

import java.util.ArrayList;

/** The hot-search ranking of the search screen: rank (from 1) and name. */
public final class HotListAdapter extends BaseItemAdapter<HotSearchBean, BaseViewHolder> {
    public HotListAdapter(ArrayList list, int layoutResId) {
        super(list, layoutResId);
    }

    @Override
    public void bindItem(BaseViewHolder holder, HotSearchBean item) {
        // The rank comes from the row's layout position at bind time, so position 0 shows 1.
        // BaseItemAdapter.remove rebinds later rows, so the ranks stay consecutive.
        holder.setText(R.id.tv_hot_num, String.valueOf(holder.getLayoutPosition() + 1));
        holder.setText(R.id.tv_hot_name, item.getName());
    }
}
