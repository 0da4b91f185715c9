/*
 * Binds one poster tile: its name, its score note and a rounded cover. A base64 cover cached on
 * the item is used first. Otherwise the picture url is fetched as text, and NetflixVodPicCallback
 * decodes it and caches it on the item. The item is set as a tag on the image view so the callback
 * can tell whether the view still shows it.
 */
package app.vod.list;

import android.text.TextUtils;
import android.util.Base64;

import androidx.recyclerview.widget.RecyclerView;

import cc.vod.film.R;

import com.priletec.shiguang.base.App;
import com.priletec.shiguang.bean.NetflixBean;
import com.priletec.shiguang.widget.RoundImageView;

import adapter.BaseItemAdapter;
import adapter.BaseViewHolder;
import state.LoginState;
import request.GetRequest;

import java.util.ArrayList;

public final class NetflixVodAdapter extends BaseItemAdapter {
    public NetflixVodAdapter(ArrayList data, int layoutResId) {
        super(data, layoutResId);
    }

    @Override
    public final void onViewRecycled(RecyclerView.ViewHolder viewHolder) {
        BaseViewHolder holder = (BaseViewHolder) viewHolder;
        super.onViewRecycled(holder);
        int position = holder.getLayoutPosition();
    }

    @Override
    public final void convert(BaseViewHolder helper, Object item) {
        NetflixBean.VodList vodItem = (NetflixBean.VodList) item;
        String vodScore = vodItem.getVodScore();
        helper.setText(R.id.tvName, vodItem.getVodName());
        helper.setText(R.id.tvNote, vodScore);
        RoundImageView view = (RoundImageView) helper.getView(R.id.ivThumb);
        view.setRadius(16);
        // The tag under R.id.ivThumb holds this exact item object, and the callback compares it by
        // reference.
        view.setTag(R.id.ivThumb, vodItem);
        // The placeholder is set before any loading, so a recycled view does not keep showing the
        // previous item's cover.
        view.setImageResource(R.drawable.img_default_s);
        String vodPic = vodItem.getVodPic();
        String vodPicBase64 = vodItem.getVodPicBase64();
        // Once a download has cached the base64 text on the item, later binds draw from that text
        // with no new request.
        if (!TextUtils.isEmpty(vodPicBase64)) {
            try {
                // Base64.decode throws IllegalArgumentException on malformed input. The catch then
                // leaves the placeholder in place.
                byte[] decoded = Base64.decode(vodPicBase64, Base64.DEFAULT);
                com.bumptech.glide.Glide.with(App.d).asBitmap()
                        .placeholder(R.drawable.img_default_s).centerCrop().load(decoded).into(view);
            } catch (Throwable tr) {
                tr.printStackTrace();
            }

        } else if (!TextUtils.isEmpty(vodPic)) {
            String url = vodPic.trim();
            App app = App.d;
            // For a restricted account no request is made, and the tile keeps the placeholder.
            if (!LoginState.isRestricted()) {
                // Unlike TopicVodAdapter3, this request is not tagged, so recycling a view does
                // not cancel it; the callback draws only while the view still shows this item.
                new GetRequest(url).execute(new NetflixVodPicCallback(vodItem, view));
            }

        } else {
            view.setImageResource(R.drawable.img_default_s);
        }
    }
}
