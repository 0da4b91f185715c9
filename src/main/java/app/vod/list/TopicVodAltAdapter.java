/*
 * Binds a topic video tile in the wide-placeholder style: name, score, a hot badge and a rounded
 * cover. Base64 already cached on the item is decoded directly. Failing that, the trimmed cover
 * URL is fetched with a TopicVodPicCallback, whose placeholder is the same wide img_default_h, so
 * the fallback image keeps one shape from bind to load.
 */
package app.vod.list;

import android.text.TextUtils;
import android.util.Base64;

import cc.vod.film.R;

import com.bumptech.glide.Glide;
import com.priletec.shiguang.base.App;
import com.priletec.shiguang.bean.TopicIndexListBean;
import com.priletec.shiguang.widget.RoundImageView;

import adapter.BaseItemAdapter;
import adapter.BaseViewHolder;

import request.GetRequest;

import state.LoginState;

import java.util.ArrayList;

public final class TopicVodAltAdapter extends BaseItemAdapter<TopicIndexListBean.Index.Vod, BaseViewHolder> {


    public TopicVodAltAdapter(ArrayList list, int viewType) {
        super(list, viewType);
    }

    @Override
    public final void bindItem(BaseViewHolder itemHolder, TopicIndexListBean.Index.Vod item) {
        itemHolder.setText(R.id.tv_vod_name, item.getVodName());
        itemHolder.setText(R.id.tv_vod_mark, item.getVodScore());

        // The badge is visible only when isHot converts to exactly 1.
        itemHolder.setVisible(R.id.tv_vod_hot, org.slf4j.helpers.CommonUtils.toInt(item.getIsHot()) == 1);

        RoundImageView coverView = itemHolder.getView(R.id.iv_vod_cover);
        coverView.setRadius(16);
        // Resetting first clears a cover left by an earlier item on a recycled view, even when no
        // request follows.
        coverView.setImageResource(R.drawable.img_default_h);
        String coverUrl = item.getVodPic();
        String videoPicBase64 = item.getVodPicBase64();

        if (!TextUtils.isEmpty(videoPicBase64)) {
            try {
                byte[] bytes = Base64.decode(videoPicBase64, Base64.DEFAULT);
                Glide.with(App.context).asBitmap()
                        .placeholder(R.drawable.img_default_h).centerCrop().load(bytes).into(coverView);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        } else {
            if (!TextUtils.isEmpty(coverUrl)) {
                coverUrl=coverUrl.trim();
                // The request goes out only when isLoggedIn() returns false; otherwise the tile
                // keeps the placeholder set above.
                if(!LoginState.isLoggedIn()) {
                    new GetRequest<String>(coverUrl).execute(new TopicVodPicCallback(item, coverView));
                }
            } else {
                coverView.setImageResource(R.drawable.img_default_h);
            }
        }
    }

    /**
     * Only delegates to the base adapter.
     */
    @Override
    public final void onViewRecycled(BaseViewHolder holder) {
        super.onViewRecycled(holder);
    }
}
