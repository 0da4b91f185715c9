/*
 * Binds episode entries into labels, drawing the selected episode with the selected background,
 * color_EEDE4D text and an animated playing indicator, and every other one with the normal
 * background, white text and the indicator hidden.
 */
package app.vod.list;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cc.vod.film.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.priletec.shiguang.bean.VodInfo;

import adapter.BaseItemAdapter;
import adapter.BaseViewHolder;

import java.util.ArrayList;

public final class VodSeriesAdapter extends BaseItemAdapter {
    public VodSeriesAdapter(ArrayList items, int layoutResId) {
        super(items, layoutResId);
    }

    @Override
    public final void convert(BaseViewHolder holder, Object obj) {
        VodInfo.VodSeries bean = (VodInfo.VodSeries) obj;

        TextView tvSeries = (TextView)holder.getView(R.id.tvSeries);
        ImageView iv_video_d = (ImageView)holder.getView(R.id.iv_video_d);

        // The selected flag is read from the bean on every bind, so the caller must update it on
        // the items and rebind to move the highlight.
        if(bean.selected){
            tvSeries.setBackgroundResource(R.drawable.shape_cup_series_selected);
            tvSeries.setTextColor(ContextCompat.getColor(context, R.color.color_EEDE4D));
            iv_video_d.setVisibility(View.VISIBLE);
            RequestManager requestManager = Glide.with(context);
            // The image view receives the playing indicator as a GifDrawable.
            requestManager.asGif().load(R.raw.video_playing).into(iv_video_d);
        }else{
            tvSeries.setBackgroundResource(R.drawable.shape_cup_series_normal);
            tvSeries.setTextColor(ContextCompat.getColor(context, R.color.color_FFFFFF));
            // Hiding the indicator on unselected rows keeps a reused row from still showing it.
            iv_video_d.setVisibility(View.GONE);
        }
        holder.setText(R.id.tvSeries, bean.name);

    }
}
