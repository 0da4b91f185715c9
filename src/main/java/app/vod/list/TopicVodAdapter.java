/*
 * Binds the videos of a topic into rows: name, remarks, area with joined classes, actors, score, a
 * rating bar and a rounded cover. The cover comes from the bean's Base64 picture, else a tagged
 * GET handled by VodPicCallback2, else the default image.
 */
package app.vod.list;

import android.text.TextUtils;
import android.util.Base64;
import android.widget.RatingBar;

import androidx.recyclerview.widget.RecyclerView;

import cc.vod.film.R;

import com.bumptech.glide.Glide;
import com.priletec.shiguang.base.App;
import com.priletec.shiguang.bean.TopicDetailBean;
import com.priletec.shiguang.widget.RoundImageView;

import adapter.BaseItemAdapter;
import adapter.BaseViewHolder;
import logging.LogUtils;
import request.GetRequest;
import state.LoginState;

import java.util.ArrayList;

public final class TopicVodAdapter extends BaseItemAdapter {
    public TopicVodAdapter(ArrayList items, int layoutResId) {
        super(items, layoutResId);
    }

    @Override
    public final void convert(BaseViewHolder holder, Object obj) {
        if(holder == null || obj == null){
            return;
        }
        TopicDetailBean.VodList bean = (TopicDetailBean.VodList) obj;

        String vod_class = "";
        // Builds "/a/b" and then drops the leading slash, so classes ["Drama","Crime"] give
        // "Drama/Crime" and an empty list gives "".
        for (String vodClass : bean.getVodClass()) {
            vod_class = vod_class + "/" + vodClass;
        }
        if(vod_class.startsWith("/")){
            vod_class = vod_class.substring(1);
        }

        holder.setText(R.id.tv_vod_name, bean.getVodName());
        holder.setText(R.id.tv_vod_remarks, bean.getVodRemarks());
        // Area and classes are separated by three spaces.
        holder.setText(R.id.tv_vod_area_class, bean.getVodArea() + "   "+vod_class);
        holder.setText(R.id.tv_vod_actor, bean.getVodActor());
        holder.setText(R.id.tv_vod_score, bean.getVodScore());

        RoundImageView iv_vod_cover = (RoundImageView)holder.getView(R.id.iv_vod_cover);

        iv_vod_cover.setRadius(16);
        iv_vod_cover.setImageResource(R.drawable.img_default_s);

        RatingBar ratingBar = (RatingBar) holder.getView(R.id.rat_vod_score);
        String score = bean.getVodScore();
        float fScore = 0;
        if(score != null){
            try{
                // A null or unparsable score leaves fScore at 0.
                fScore = Float.parseFloat(score);
            }catch(NumberFormatException e){}
        }
        // The rating is half the score, e.g. "8.6" sets 4.3.
        ratingBar.setRating(fScore/2);

        String cover = bean.getVodPic();
        String coverBase64 = bean.getVodPicBase64();
        // The Base64 copy wins over the URL, so a bean that already holds picture bytes needs no
        // request.
        if(!TextUtils.isEmpty(coverBase64)){
            byte[] coverArray = Base64.decode(coverBase64, Base64.DEFAULT);
            Glide.with(App.instance).asBitmap().placeholder(R.drawable.img_default_s).centerCrop().load(coverArray).into(iv_vod_cover);
        }else if(!TextUtils.isEmpty(cover)){
            cover = cover.trim();
            // While blocked no request is sent and the default cover stays.
            if(!LoginState.isBlocked()){
                // The layout position as text tags the request, e.g. "3" for the fourth row.
                String TAG = holder.getLayoutPosition() + "";
                GetRequest r = new GetRequest(cover);
                r.tag(TAG);
                r.execute(new VodPicCallback2(bean, iv_vod_cover));
            }
        }else{
            iv_vod_cover.setImageResource(R.drawable.img_default_s);
        }
    }

    @Override
    public final void onViewRecycled(RecyclerView.ViewHolder holder) {
        BaseViewHolder base_holder = (BaseViewHolder)holder;
        super.onViewRecycled(base_holder);
        int position = base_holder.getLayoutPosition();
        // Only the recycled row's position is logged after the base call.
        LogUtils.instance.log(position+"");
    }
}
