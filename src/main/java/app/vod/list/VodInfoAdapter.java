/*
 * Binds stored video records into a list with name, note, formatted time, an edit-mode check mark
 * and a cover. The cover is reset to the default image first, then filled from cached Base64 data
 * or from a network request. That request is tagged with the row's layout position and its reply
 * goes to ImageLoadCallback. Recycled rows only log their position.
 */
package app.vod.list;

import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import cc.vod.film.R;

import adapter.BaseItemAdapter;
import adapter.BaseViewHolder;
import app.util3.DateUtils;
import logging.LogUtils;
import state.LoginState;
import request.GetRequest;
import app.ui.listener.ImageLoadCallback;
import com.priletec.shiguang.base.App;
import com.priletec.shiguang.bean.VodInfo;
import com.priletec.shiguang.widget.RoundImageView;

import java.util.ArrayList;

public final class VodInfoAdapter extends BaseItemAdapter {

    public boolean editMode;

    /**
     * Takes any List, unlike the sibling adapters that require an ArrayList.
     */
    public VodInfoAdapter(java.util.List items, int layoutResId) {
        super(items, layoutResId);
    }

    @Override
    public final void convert(BaseViewHolder helper, Object item) {
        // No null guard: the item must be a non-null VodInfo, or the first setText throws.
        VodInfo vodInfo = (VodInfo) item;
        helper.setText(R.id.tv_vod_name, vodInfo.name);
        helper.setText(R.id.tv_vod_note, vodInfo.note);
        helper.setText(R.id.tv_vod_time, DateUtils.formatDate(vodInfo.time));
        ImageView ivCheck = helper.getView(R.id.iv_check);
        ivCheck.setVisibility(this.editMode ? View.VISIBLE : View.GONE);
        ivCheck.setImageResource(vodInfo.is_checked ? R.drawable.icon_set_true : R.drawable.icon_set_false);
        RoundImageView coverView = helper.getView(R.id.iv_vod_cover);
        coverView.setRadius(16);
        // Resetting first keeps a recycled row from showing the previous record's picture while
        // loading, and leaves guests with the default image since their branch returns early.
        coverView.setImageResource(R.drawable.img_default_h);
        String vodPic = vodInfo.pic;
        String vodPicBase64 = vodInfo.vodPicBase64;
        if (!TextUtils.isEmpty(vodPicBase64)) {
            try {
                byte[] bytes = Base64.decode(vodPicBase64, Base64.DEFAULT);
                com.bumptech.glide.Glide.with(App.instance).asBitmap()
                        .placeholder(R.drawable.img_default_h).centerCrop().load(bytes).into(coverView);
            } catch (Throwable th) {
                th.printStackTrace();
            }
        } else if (!TextUtils.isEmpty(vodPic)) {
            String url = vodPic.trim();
            App context = App.instance;
            if (LoginState.isGuest()) {
                return;
            }
            // The tag is the layout position as a string, so position 3 gives tag "3". The 5 is
            // passed to ImageLoadCallback as is.
            new GetRequest(url).tag(helper.getLayoutPosition() + "").execute(new ImageLoadCallback(vodInfo, coverView, 5));
        } else {
            coverView.setImageResource(R.drawable.img_default_h);
        }
    }

    @Override
    public final void onViewRecycled(RecyclerView.ViewHolder holder) {
        // After the base handling this only logs the recycled position; nothing here cancels a
        // request tagged with it.
        BaseViewHolder viewHolder = (BaseViewHolder) holder;
        super.onViewRecycled(viewHolder);
        int pos = viewHolder.getLayoutPosition();
        LogUtils.logger.debug(pos + "");
    }

}
