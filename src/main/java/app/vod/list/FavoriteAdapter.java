/*
 * Binds a favourite entry's name, remarks, formatted favourite time and cover, plus a check icon
 * that is shown only while editMode is on. The cover is resolved in order: first a Base64 image
 * already stored on the item, then a fresh request for the picture URL, then the default image.
 */
package app.vod.list;

import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.LayoutRes;

import cc.vod.film.R;

import com.bumptech.glide.Glide;
import com.priletec.shiguang.base.App;
import com.priletec.shiguang.bean.VodFavHistoryBean;
import com.priletec.shiguang.widget.RoundImageView;

import request.GetRequest;
import adapter.BaseItemAdapter;
import adapter.BaseViewHolder;
import state.LoginState;
import app.util3.DateUtils;

import java.util.ArrayList;

public final class FavoriteAdapter extends BaseItemAdapter {
    /**
     * Read only during binding, so toggling it shows or hides the check icons on rows as they are
     * bound again.
     */
    public boolean editMode;

    public FavoriteAdapter(ArrayList<?> list, @LayoutRes int layoutResId) {
        super(list, layoutResId);
    }

    @Override
    public final void bindView(BaseViewHolder holder, Object data) {
        VodFavHistoryBean.VodFav fav = (VodFavHistoryBean.VodFav) data;
        // Entries with a null item or null data are left unbound.
        if (fav != null) {
            VodFavHistoryBean.VodFav.Data vodData = fav.getData();
            if (vodData != null) {
                holder.setText(R.id.tv_vod_name, vodData.getVodName());
                holder.setText(R.id.tv_vod_remarks, vodData.getVodRemarks());
                holder.setText(R.id.tv_vod_time, DateUtils.formatDate(fav.getFavTime() * 1000L));
                ImageView ivCheck = holder.getView(R.id.iv_check);
                int checkVisibility = editMode ? View.VISIBLE : View.GONE;
                ivCheck.setVisibility(checkVisibility);
                int checkImageRes = fav.is_checked ? R.drawable.icon_set_true : R.drawable.icon_set_false;
                ivCheck.setImageResource(checkImageRes);
                RoundImageView vodCover = holder.getView(R.id.iv_vod_cover);
                vodCover.setRadius(16);
                // The default image is set before any load, so the cover shows it until a decode
                // or request finishes or fails.
                vodCover.setImageResource(R.drawable.img_default_s);
                String vodPic = vodData.getVodPic();
                String vodPicBase64 = vodData.getVodPicBase64();
                if (!TextUtils.isEmpty(vodPicBase64)) {
                    // A decode or load failure is printed and swallowed, which leaves the default
                    // image in place.
                    try {
                        byte[] image = Base64.decode(vodPicBase64, Base64.DEFAULT);
                        Glide.with(App.instance).asBitmap()
                                .placeholder(R.drawable.img_default_s).centerCrop().load(image).into(vodCover);
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                } else if (!TextUtils.isEmpty(vodPic)) {
                    String vodPicTrim = vodPic.trim();
                    App app = App.instance;
                    // When LoginState reports blocked, binding stops here with the default cover
                    // and no request.
                    if (LoginState.isBlocked()) {
                        return;
                    }

                    new GetRequest(vodPicTrim).execute(new VodPicCallback(vodData, vodCover));
                } else {
                    vodCover.setImageResource(R.drawable.img_default_s);
                }
            }

        }
    }

}
