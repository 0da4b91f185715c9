/*
 * Binds saved short-video entries into rows of item_vod_fav_history, filling title, content and
 * formatted time, a check icon and a rounded cover. The cover comes from the bean's Base64 picture
 * when present, else from a GET on its picture URL handled by ShortPicCallback, else the default
 * image.
 */
package app.vod.list;

import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;

import cc.vod.film.R;

import com.bumptech.glide.Glide;
import com.priletec.shiguang.base.App;
import com.priletec.shiguang.bean.ShortVodListBean;
import com.priletec.shiguang.widget.RoundImageView;

import adapter.BaseItemAdapter;
import adapter.BaseViewHolder;
import app.util3.DateUtils;
import request.GetRequest;
import state.LoginState;

import java.util.ArrayList;

public final class FavShortVodAdapter extends BaseItemAdapter {
    /**
     * When true every bound row shows the check icon; rows only pick up a change to this flag when
     * they are bound again.
     */
    public boolean checkMode;

    public FavShortVodAdapter() {
        super(new ArrayList<>(), R.layout.item_vod_fav_history);
    }

    @Override
    public final void convert(BaseViewHolder holder, Object obj) {
        if (holder == null || obj == null) {
            return;
        }
        ShortVodListBean.ShortVod bean = (ShortVodListBean.ShortVod) obj;
        holder.setText(R.id.tv_vod_name, bean.getShortTitle());
        holder.setText(R.id.tv_vod_remarks, bean.getShortContent());
        holder.setText(R.id.tv_vod_time, DateUtils.formatTime(bean.time));

        ImageView iv_checked = (ImageView)holder.getView(R.id.iv_check);
        iv_checked.setVisibility(checkMode?View.VISIBLE:View.GONE);
        iv_checked.setImageResource(bean.is_checked?R.drawable.icon_set_true:R.drawable.icon_set_false);

        RoundImageView iv_vod_cover = holder.getView(R.id.iv_vod_cover);
        iv_vod_cover.setRadius(16);
        // Resetting to the default first keeps a reused row from showing the previous item's cover
        // while the new one decodes or downloads.
        iv_vod_cover.setImageResource(R.drawable.img_default_s);

        String cover = bean.getShortPic();
        String coverBase64 = bean.getShortPicBase64();
        // The Base64 copy wins over the URL, so no request is made for a bean that already holds
        // picture bytes.
        if(!TextUtils.isEmpty(coverBase64)){
            byte[] coverArray = null;
            try {
                coverArray = Base64.decode(coverBase64, Base64.DEFAULT);
                Glide.with(App.instance).asBitmap().placeholder(R.drawable.img_default_s).centerCrop().load(coverArray).into(iv_vod_cover);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }else if(!TextUtils.isEmpty(cover)){
            cover = cover.trim();
            // While LoginState reports blocked, no request is sent and the row keeps the default
            // cover.
            if(!LoginState.isBlocked()){
                GetRequest r = new GetRequest(cover);
                r.execute(new ShortPicCallback(bean, iv_vod_cover));
            }

        }else{
            iv_vod_cover.setImageResource(R.drawable.img_default_s);
        }

    }
}
