/*
 * Binds one topic video row: name, first class, year and area, actors, blurb and a rounded cover.
 * A base64 cover cached on the item is used first. Otherwise the picture url is requested with the
 * row's layout position as its tag, and TopicVodPicCallback2 decodes and caches the result.
 * Recycling a row cancels requests carrying that position's tag.
 */
package app.vod.list;

import android.text.TextUtils;
import android.util.Base64;

import androidx.recyclerview.widget.RecyclerView;

import cc.vod.film.R;

import com.priletec.shiguang.base.App;
import com.priletec.shiguang.bean.TopicDetailBean;
import com.priletec.shiguang.widget.RoundImageView;

import adapter.BaseItemAdapter;
import adapter.BaseViewHolder;
import state.LoginState;
import logging.LogUtils;
import request.GetRequest;

import java.util.ArrayList;

public final class TopicVodAdapter3 extends BaseItemAdapter {
    public TopicVodAdapter3(ArrayList data, int layoutResId) {
        super(data, layoutResId);
    }

    @Override
    public final void onViewRecycled(RecyclerView.ViewHolder viewHolder) {
        BaseViewHolder holder = (BaseViewHolder) viewHolder;
        super.onViewRecycled(holder);
        int position = holder.getLayoutPosition();
        // Requests are tagged with the item position
        LogUtils.INSTANCE.cancelTag(position + "");
    }

    @Override
    public final void convert(BaseViewHolder helper, Object item) {
        TopicDetailBean.VodList topicVod = (TopicDetailBean.VodList) item;
        helper.setText(R.id.tv_vod_name, topicVod.getVodName());
        // An empty class list shows no class text.
        helper.setText(R.id.tv_vod_class, topicVod.getVodClass().isEmpty() ? "" : topicVod.getVodClass().get(0));
        // Year and area are joined with a slash. A null field appears as the text "null".
        helper.setText(R.id.tv_vod_time_area, topicVod.getVodYear() + "/" + topicVod.getVodArea());
        helper.setText(R.id.tv_vod_actor, topicVod.getVodActor());
        helper.setText(R.id.tv_vod_desc, topicVod.getVodBlurb());
        RoundImageView view = (RoundImageView) helper.getView(R.id.iv_vod_cover);
        view.setRadius(16);
        // The placeholder is set before any loading, so a recycled view does not keep the previous
        // item's cover.
        view.setImageResource(R.drawable.img_default_s);
        String vodPic = topicVod.getVodPic();
        String vodPicBase64 = topicVod.getVodPicBase64();
        // After a download has cached the base64 text on the item, later binds draw from that text
        // with no request.
        if (!TextUtils.isEmpty(vodPicBase64)) {
            try {
                byte[] decoded = Base64.decode(vodPicBase64, Base64.DEFAULT);
                com.bumptech.glide.Glide.with(App.d).asBitmap()
                        .placeholder(R.drawable.img_default_s).centerCrop().load(decoded).into(view);

            } catch (Throwable tr) {
                tr.printStackTrace();
            }
        } else if (!TextUtils.isEmpty(vodPic)) {
            String url = vodPic.trim();
            App app = App.d;
            // For a restricted account no request is made, and the cover stays as the placeholder.
            if (!LoginState.isRestricted()) {
                // The tag is the layout position as a string, matching the value onViewRecycled
                // cancels.
                String tag = String.valueOf(helper.getLayoutPosition());
                new GetRequest(url).tag(tag).execute(new TopicVodPicCallback2(topicVod, view));
            }

        } else {
            view.setImageResource(R.drawable.img_default_s);
        }
    }
}
