/*
 * Binds playback source lines into the line picker built from item_cup_resource_line, each showing
 * a name and a video count. The first two positions also show a flag label. Each row's look
 * follows its own bean's selected field, so several rows look selected if several beans are
 * marked.
 */
package app.vod.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cc.vod.film.R;

import adapter.BaseItemAdapter;
import adapter.BaseViewHolder;
import com.priletec.shiguang.bean.VodDetailsBean;

import java.util.ArrayList;

public final class VodPlayUrlAdapter extends BaseItemAdapter {

    public VodPlayUrlAdapter() {
        super(new ArrayList<>(), R.layout.item_cup_resource_line);
    }

    @Override
    public final void convert(BaseViewHolder helper, Object item) {
        VodDetailsBean.VodPlayUrl urlBean = (VodDetailsBean.VodPlayUrl) item;
        if (helper == null || urlBean == null) {
            return;
        }

        RelativeLayout res_container = helper.getView(R.id.layout_res_container);
        ImageView iv_resource_status = helper.getView(R.id.iv_resource_status);
        TextView tv_line_flag = helper.getView(R.id.tv_line_flag);
        TextView tv_line_name = helper.getView(R.id.tv_line_name);
        TextView tv_line_vod_num = helper.getView(R.id.tv_line_vod_num);
        int pos = helper.getLayoutPosition();
        // Only positions 0 and 1 show the flag. Both branches set visibility, so a recycled row
        // moved to position 2 hides it again.
        if (pos == 0 || pos == 1) {
            tv_line_flag.setVisibility(View.VISIBLE);
        } else {
            tv_line_flag.setVisibility(View.GONE);
        }
        // Each branch sets the container, the flag background and color, the status icon and both
        // text colors, so switching state fully repaints a recycled row.
        if (urlBean.selected) {
            res_container.setBackgroundResource(R.drawable.shape_cup_lines_selected);
            tv_line_flag.setBackgroundResource(R.drawable.shape_bg_resource_line_flag_selected);
            tv_line_flag.setTextColor(ContextCompat.getColor(context, R.color.color_FFFFFF));
            iv_resource_status.setImageResource(R.drawable.icon_selected);
            tv_line_name.setTextColor(ContextCompat.getColor(context, R.color.color_252525));
            tv_line_vod_num.setTextColor(ContextCompat.getColor(context, R.color.color_252525));
        } else {
            res_container.setBackgroundResource(R.drawable.shape_cup_lines_normal);
            tv_line_flag.setBackgroundResource(R.drawable.shape_bg_resource_line_flag);
            tv_line_flag.setTextColor(ContextCompat.getColor(context, R.color.color_303030));
            iv_resource_status.setImageResource(R.drawable.icon_select);
            tv_line_name.setTextColor(ContextCompat.getColor(context, R.color.color_FFFFFF));
            tv_line_vod_num.setTextColor(ContextCompat.getColor(context, R.color.color_FFFFFF));
        }

        tv_line_name.setText(urlBean.getName());
        // The count gets fixed text appended, so a count of 12 reads 12个视频.
        tv_line_vod_num.setText(urlBean.getCount() + "个视频");
    }
}
