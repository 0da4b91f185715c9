/*
 * Binds home-module video cards for style 2 and, through the static helper, for styles 3 and 4 as
 * well. Text fields and the hot badge are set directly. The cover starts as a placeholder, then
 * comes either from decoded base64 through Glide or from a request whose callback receives the
 * item and the cover view.
 */
package app.vod.list;

import android.text.TextUtils;
import android.util.Base64;

import cc.vod.film.R;

import com.bumptech.glide.Glide;
import com.priletec.shiguang.base.App;
import com.priletec.shiguang.bean.TopicIndexListBean;
import com.priletec.shiguang.widget.RoundImageView;

import java.util.ArrayList;

import adapter.BaseItemAdapter;
import adapter.BaseViewHolder;
import request.GetRequest;
import state.LoginState;

/**
 * Video cards of home module style 2 (a horizontal row): name, score, hot badge and a square
 * cover, taken from the cached base64 when there is one, else fetched from the cover URL.
 */
public final class VodStyle2Adapter extends BaseItemAdapter<TopicIndexListBean.Index.Vod, BaseViewHolder> {
    public VodStyle2Adapter(ArrayList list, int layoutResId) {
        super(list, layoutResId);
    }

    @Override
    public void bindItem(BaseViewHolder holder, TopicIndexListBean.Index.Vod item) {
        bindVodCard(holder, item, false);
    }

    /** Binds a module video card; {@code wide} picks the wide placeholder and cover callback. */
    static void bindVodCard(BaseViewHolder holder, TopicIndexListBean.Index.Vod item, boolean wide) {
        holder.setText(R.id.tv_vod_name, item.getVodName());
        holder.setText(R.id.tv_vod_mark, item.getVodScore());
        // The badge shows only when isHot converts to the number 1. Any other value hides it, so a
        // recycled row never keeps a stale badge.
        holder.setVisible(R.id.tv_vod_hot, org.slf4j.helpers.CommonUtils.toInt(item.getIsHot()) == 1);
        int placeholder = wide ? R.drawable.img_default_h : R.drawable.img_default_s;
        RoundImageView coverView = holder.getView(R.id.iv_vod_cover);
        // The placeholder is set first because a recycled holder still shows the previous card's
        // cover until a new one arrives.
        coverView.setImageResource(placeholder);
        String picBase64 = item.getVodPicBase64();
        String coverUrl = item.getVodPic();
        if (!TextUtils.isEmpty(picBase64)) {
            try {
                byte[] bytes = Base64.decode(picBase64, Base64.DEFAULT);
                // Glide runs with the application context, so the load is not tied to a screen's
                // lifecycle. A decode error from bad base64 is caught and leaves the placeholder
                // in place.
                Glide.with(App.context).asBitmap()
                        .placeholder(placeholder).centerCrop().load(bytes).into(coverView);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        } else if (!TextUtils.isEmpty(coverUrl) && !LoginState.isLoggedOut()) {
            GetRequest<String> request = new GetRequest<>(coverUrl.trim());
            if (wide) {
                request.execute(new TopicVodPicCallback(item, coverView));
            } else {
                request.execute(new TopicVodPicSquareCallback(item, coverView));
            }
        }
    }
}
