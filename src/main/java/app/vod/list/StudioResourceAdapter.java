/*
 * Binds studio entries into a picker grid built from item_cup_resource_studio. An entry with no
 * live id is drawn as a group label: transparent background, with only the alternate name view
 * visible. An entry with a live id shows the main name view, and is_checked picks between the
 * selected and normal background and text color.
 */
package app.vod.list;

import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cc.vod.film.R;

import adapter.BaseItemAdapter;
import adapter.BaseViewHolder;
import com.priletec.shiguang.bean.StudioVodListBean;

import java.util.ArrayList;

public final class StudioResourceAdapter extends BaseItemAdapter {

    public StudioResourceAdapter() {
        super(new ArrayList<>(), R.layout.item_cup_resource_studio);
    }

    @Override
    public final void convert(BaseViewHolder helper, Object item) {
        StudioVodListBean.StudioVod studioVod = (StudioVodListBean.StudioVod) item;
        // A null helper or item leaves the row unbound.
        if (helper == null || studioVod == null) {
            return;
        }

        RelativeLayout res_container = helper.getView(R.id.layout_res_container);
        TextView tv_studio_name = helper.getView(R.id.tv_studio_name);
        TextView tv_studio_zu_name = helper.getView(R.id.tv_studio_zu_name);
        // An empty or null live id marks a label row. Its background ignores is_checked, and its
        // text color is never set here.
        if (TextUtils.isEmpty(studioVod.getLiveId())) {
            res_container.setBackgroundResource(R.drawable.shape_cup_resource_studio_trans);
            // Both name views have their visibility set on every bind, so a recycled row that
            // switches kind never shows both names.
            tv_studio_zu_name.setVisibility(View.VISIBLE);
            tv_studio_name.setVisibility(View.GONE);
            tv_studio_zu_name.setText(studioVod.getLiveName());
        } else {
            tv_studio_zu_name.setVisibility(View.GONE);
            tv_studio_name.setVisibility(View.VISIBLE);
            tv_studio_name.setText(studioVod.getLiveName());
            // In both branches the background and the text color are set together, so a recycled
            // row never keeps the other state's look.
            if (studioVod.is_checked) {
                res_container.setBackgroundResource(R.drawable.shape_cup_resource_studio_selected);
                tv_studio_name.setTextColor(ContextCompat.getColor(context, R.color.color_252525));
            } else {
                res_container.setBackgroundResource(R.drawable.shape_cup_resource_studio_normal);
                tv_studio_name.setTextColor(ContextCompat.getColor(context, R.color.color_FFFFFF));
            }
        }
    }
}
