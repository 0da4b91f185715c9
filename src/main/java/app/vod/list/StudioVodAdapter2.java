/*
 * Binds one live-studio row: live badge, names, online count, an alternating background and a
 * rounded cover. The cover is decoded from base64 cached on the item when there is some. Otherwise
 * a GET for the trimmed cover URL runs with a LivePicCallback, which stores the result back on the
 * item so later binds skip the request. Each bind tags the cover view with its item, so a response
 * can tell whether the view was rebound in the meantime.
 */
package app.vod.list;

import android.text.TextUtils;
import android.util.Base64;
import android.widget.RelativeLayout;

import cc.vod.film.R;

import com.bumptech.glide.Glide;
import com.priletec.shiguang.base.App;
import com.priletec.shiguang.bean.StudioVodListBean;
import com.priletec.shiguang.widget.RoundImageView;

import adapter.BaseItemAdapter;
import adapter.BaseViewHolder;

import request.GetRequest;

import state.LoginState;

import java.util.ArrayList;

public final class StudioVodAdapter2 extends BaseItemAdapter<StudioVodListBean.StudioVod, BaseViewHolder> {


    public StudioVodAdapter2(ArrayList list, int type) {
        super(list, type);
    }

    @Override
    public final void bindItem(BaseViewHolder holder, StudioVodListBean.StudioVod item) {
        if (holder == null || item == null) {
            return;
        }

        // TextUtils.equals is null-safe, so a missing isLive value counts as not live.
        holder.setVisible(R.id.tv_vod_line_status, TextUtils.equals("1", item.getIsLive()));

        holder.setText(R.id.tv_studio_name, item.getLiveName());
        holder.setText(R.id.tv_vod_name, item.getLiveName());
        // For example, an online count of 35 gives "在线35人".
        holder.setText(R.id.tv_vod_online_people, "在线" + item.getLiveOnline() + "人");


        RelativeLayout layoutContainer = holder.getView(R.id.layout_vod_container);
        // Odd layout positions get pos_2 and even ones pos_1: 0 gives pos_1, 1 gives pos_2, 2
        // gives pos_1. An unset position of -1 gives -1 % 2 == -1 in Java, so it falls to pos_1.
        layoutContainer.setBackgroundResource(holder.getLayoutPosition() % 2 == 1 ? R.drawable.shape_bg_item_studio_pos_2 : R.drawable.shape_bg_item_studio_pos_1);


        RoundImageView coverView = holder.getView(R.id.iv_vod_cover);
        coverView.setRadius(16);
        // Set before any request starts, because LivePicCallback compares this tag with its own
        // item by reference when the response comes back.
        coverView.setTag(R.id.iv_vod_cover, item);

        String coverUrl = item.getLivePic();
        String videoPicBase64 = item.getLivePicBase64();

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
                coverUrl = coverUrl.trim();
                // isLoggedIn is the request guard (a proxy or VPN is set), not the sign-in: the
                // cover is requested unless the guard holds requests back.
                if(!LoginState.isLoggedIn()) {
                    new GetRequest<String>(coverUrl).execute(new LivePicCallback(item, coverView));
                }
            } else {
                // With no cached data and no URL, the wide placeholder is set directly and no
                // request is made.
                coverView.setImageResource(R.drawable.img_default_h);
            }
        }


    }
}
