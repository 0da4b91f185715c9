/*
 * Binds VodClassBean.Year items as chips, with the selected one chosen by selectedPosition. Each
 * bind compares that field with the row's layout position. The selected chip gets white text on
 * the selected background, and the others get dimmed text on the normal one. A change to
 * selectedPosition therefore shows only after the rows are bound again.
 */
package app.vod.list;

import androidx.core.content.ContextCompat;

import cc.vod.film.R;

import com.priletec.shiguang.bean.VodClassBean;

import java.util.ArrayList;

import adapter.BaseItemAdapter;
import adapter.BaseViewHolder;

/** Year filter chips of the category screen; the chip at selectedPosition is highlighted. */
public final class LangAdapter extends BaseItemAdapter {
    /** Compared with the row's layout position; the owner refreshes the rows after changing it. */
    public int selectedPosition;

    public LangAdapter(ArrayList items, int layoutResId) {
        super(items, layoutResId);
    }

    @Override
    public void convert(BaseViewHolder holder, Object item) {
        VodClassBean.Year year = (VodClassBean.Year) item;
        // A null holder or item skips the row, which keeps its earlier text and colours.
        if (holder == null || year == null) {
            return;
        }
        boolean selected = selectedPosition == holder.getLayoutPosition();
        holder.setText(R.id.tv_vod_class, year.getName());
        holder.setTextColor(R.id.tv_vod_class, ContextCompat.getColor(context,
                selected ? R.color.color_FFFFFF : R.color.color_FFFFFF_65));
        holder.setBackgroundRes(R.id.tv_vod_class, selected
                ? R.drawable.shape_channel_category_class_selected : R.drawable.shape_channel_category_class_normal);
    }
}
