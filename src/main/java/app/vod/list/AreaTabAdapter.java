/*
 * Binds each area filter row's name and highlights the row whose layout position equals
 * selectedPosition. That row gets full white text and the selected background, while every other
 * row gets dimmed text and the normal background.
 */
package app.vod.list;

import androidx.annotation.LayoutRes;
import androidx.core.content.ContextCompat;

import cc.vod.film.R;

import com.priletec.shiguang.bean.VodClassBean;

import adapter.BaseItemAdapter;
import adapter.BaseViewHolder;

import java.util.ArrayList;

public final class AreaTabAdapter extends BaseItemAdapter {
    /**
     * Compared with the holder's layout position during binding and read nowhere else here, so
     * rows reflect a new value only once they are bound again.
     */
    public int selectedPosition;

    public AreaTabAdapter(ArrayList<?> list, @LayoutRes int layoutResId) {
        super(list, layoutResId);
    }

    @Override
    public final void bindView(BaseViewHolder holder, Object data) {
        VodClassBean.Area filter = (VodClassBean.Area) data;
        int bgRes = 0;
        if (holder != null && filter != null) {
            int textColor = ContextCompat.getColor(context, R.color.color_FFFFFF_65);
            int position = holder.getLayoutPosition();
            if (selectedPosition == position) {
                textColor = ContextCompat.getColor(context, R.color.color_FFFFFF);
                bgRes = R.drawable.shape_channel_category_class_selected;
            } else {
                bgRes = R.drawable.shape_channel_category_class_normal;
            }
            holder.setText(R.id.tv_vod_class, filter.getName());
            holder.setTextColor(R.id.tv_vod_class, textColor);
            holder.setBackgroundRes(R.id.tv_vod_class, bgRes);
        }
    }

}
