/*
 * Binds category names into a selectable strip, styling the row whose layout position equals
 * selectedPosition with white text and the selected background, and all others with dimmed text
 * and the normal background.
 */
package app.vod.list;

import androidx.core.content.ContextCompat;

import cc.vod.film.R;

import com.priletec.shiguang.bean.VodClassBean;

import adapter.BaseItemAdapter;
import adapter.BaseViewHolder;

import java.util.ArrayList;

public final class VodClassAdapter extends BaseItemAdapter {
    /**
     * Starts at 0, so the first row is selected until changed; rows only restyle when bound again.
     */
    public int selectedPosition;

    public VodClassAdapter(ArrayList items, int layoutResId) {
        super(items, layoutResId);
    }

    @Override
    public final void convert(BaseViewHolder holder, Object obj) {
        if (holder == null || obj == null) {
            return;
        }

        VodClassBean.Class bean = (VodClassBean.Class) obj;
        int textColor = ContextCompat.getColor(context, R.color.color_FFFFFF_65);
        // Every row gets one of the two backgrounds below, so this start value of 0 is never
        // applied.
        int drawableRes = 0;

        int position = holder.getLayoutPosition();
        if(selectedPosition == position){
            textColor = ContextCompat.getColor(context, R.color.color_FFFFFF);

            drawableRes = R.drawable.shape_channel_category_class_selected;
        }else{
            drawableRes = R.drawable.shape_channel_category_class_normal;
        }


        holder.setText(R.id.tv_vod_class, bean.getName());
        holder.setTextColor(R.id.tv_vod_class, textColor);
        holder.setBackgroundRes(R.id.tv_vod_class, drawableRes);
    }
}
