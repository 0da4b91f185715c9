/*
 * Binds language filter chips. The chip at selectedPos gets full-white text and the selected
 * background; every other chip gets dimmed text and the normal background.
 */
package app.vod.list;

import androidx.core.content.ContextCompat;

import cc.vod.film.R;

import adapter.BaseItemAdapter;
import adapter.BaseViewHolder;
import com.priletec.shiguang.bean.VodClassBean;

import java.util.ArrayList;

public final class VodClassLangAdapter extends BaseItemAdapter {

    /**
     * Compared with the layout position at each bind, so after changing it both the old and the
     * new row must be rebound to repaint. Its default of 0 highlights the first chip.
     */
    public int selectedPos;

    public VodClassLangAdapter(ArrayList<?> items, int layoutResId) {
        super(items, layoutResId);
    }

    @Override
    public final void convert(BaseViewHolder helper, Object item) {
        VodClassBean.Lang sort = (VodClassBean.Lang) item;
        if (helper != null && sort != null) {
            int background;
            // Dimmed text is the default, replaced only when the row is the selected one.
            int textColor = ContextCompat.getColor(context, R.color.color_FFFFFF_65);
            if (this.selectedPos == helper.getLayoutPosition()) {
                textColor = ContextCompat.getColor(context, R.color.color_FFFFFF);
                background = R.drawable.shape_channel_category_class_selected;
            } else {
                background = R.drawable.shape_channel_category_class_normal;
            }
            helper.setText(R.id.tv_vod_class, sort.getName());
            helper.setTextColor(R.id.tv_vod_class, textColor);
            helper.setBackgroundRes(R.id.tv_vod_class, background);
        }
    }
}
