/*
 * Binds sort chips. The chip at selectedPos gets full-white text and the selected background; the
 * others get dimmed text and the normal background.
 */
package app.vod.list;

import androidx.core.content.ContextCompat;

import cc.vod.film.R;

import adapter.BaseItemAdapter;
import adapter.BaseViewHolder;
import com.priletec.shiguang.bean.VodClassBean;

import java.util.ArrayList;

public final class VodSortAdapter extends BaseItemAdapter {

    /**
     * Compared with the layout position on each bind. Its default of 0 highlights the first chip,
     * and both the old and the new row must be rebound after a change.
     */
    public int selectedPos;

    public VodSortAdapter(ArrayList<?> items, int layoutResId) {
        super(items, layoutResId);
    }

    @Override
    public final void convert(BaseViewHolder helper, Object item) {
        // No null guard here, so helper and item must both be non-null when bound.
        VodClassBean.Sort sort = (VodClassBean.Sort) item;
        int textColor = ContextCompat.getColor(context, R.color.color_FFFFFF_65);
        int background = this.selectedPos == helper.getLayoutPosition()
                ? R.drawable.shape_channel_category_class_selected
                : R.drawable.shape_channel_category_class_normal;
        if (this.selectedPos == helper.getLayoutPosition()) {
            textColor = ContextCompat.getColor(context, R.color.color_FFFFFF);
        }

        helper.setText(R.id.tv_vod_class, sort.getName());
        helper.setTextColor(R.id.tv_vod_class, textColor);
        helper.setBackgroundRes(R.id.tv_vod_class, background);
    }
}
