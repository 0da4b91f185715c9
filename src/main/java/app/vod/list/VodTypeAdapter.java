/*
 * Binds type filter chips. The chip at selectedPos gets full-white text and the selected
 * background; the others get dimmed text and the normal background.
 */
package app.vod.list;

import androidx.core.content.ContextCompat;

import cc.vod.film.R;

import adapter.BaseItemAdapter;
import adapter.BaseViewHolder;
import com.priletec.shiguang.bean.VodClassBean;

import java.util.ArrayList;

public final class VodTypeAdapter extends BaseItemAdapter {

    /**
     * Compared with the layout position on each bind. Its default of 0 highlights the first chip
     * until it is changed, and both affected rows must be rebound after a change.
     */
    public int selectedPos;

    public VodTypeAdapter(ArrayList<?> items, int layoutResId) {
        super(items, layoutResId);
    }

    @Override
    public final void convert(BaseViewHolder helper, Object item) {
        VodClassBean.Type type = (VodClassBean.Type) item;
        // A null helper or item leaves the row unbound, and it keeps any text and style from a
        // previous bind.
        if (helper != null && type != null) {
            int background;
            int textColor = ContextCompat.getColor(context, R.color.color_FFFFFF_65);
            if (this.selectedPos == helper.getLayoutPosition()) {
                textColor = ContextCompat.getColor(context, R.color.color_FFFFFF);
                background = R.drawable.shape_channel_category_class_selected;
            } else {
                background = R.drawable.shape_channel_category_class_normal;
            }
            helper.setText(R.id.tv_vod_class, type.getName());
            helper.setTextColor(R.id.tv_vod_class, textColor);
            helper.setBackgroundRes(R.id.tv_vod_class, background);
        }
    }
}
