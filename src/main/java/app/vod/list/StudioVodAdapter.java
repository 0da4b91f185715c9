/*
 * Binds studio live entries into a list with a check mark for edit mode, a live badge, an online
 * count, alternating row backgrounds and a cover. The cover comes from cached Base64 data when
 * present. Otherwise it comes from a network request whose reply goes to StudioPicCallback, and
 * failing both it falls back to a default image. editMode is read on each bind, so changing it
 * shows only once rows are rebound.
 */
package app.vod.list;

import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cc.vod.film.R;

import adapter.BaseItemAdapter;
import adapter.BaseViewHolder;
import state.LoginState;
import request.GetRequest;
import com.priletec.shiguang.base.App;
import com.priletec.shiguang.bean.StudioVodListBean;
import com.priletec.shiguang.widget.RoundImageView;

import java.util.ArrayList;

public final class StudioVodAdapter extends BaseItemAdapter {

    /**
     * When true, every row shows its check icon and hides the live badge.
     */
    public boolean editMode;

    public StudioVodAdapter(ArrayList<?> items, int layoutResId) {
        super(items, layoutResId);
    }

    @Override
    public final void convert(BaseViewHolder helper, Object item) {
        StudioVodListBean.StudioVod studioVod = (StudioVodListBean.StudioVod) item;
        if (helper != null && studioVod != null) {
            ImageView ivCheck = helper.getView(R.id.iv_check);
            TextView vodLineStatus = helper.getView(R.id.tv_vod_line_status);
            ivCheck.setVisibility(editMode ? View.VISIBLE : View.GONE);
            // The badge shows only outside edit mode and only when getIsLive() equals "1".
            vodLineStatus.setVisibility(!editMode && TextUtils.equals("1", studioVod.getIsLive()) ? View.VISIBLE : View.GONE);
            ivCheck.setImageResource(studioVod.is_checked ? R.drawable.icon_set_true : R.drawable.icon_set_false);
            helper.setText(R.id.tv_studio_name, studioVod.getLiveName());
            helper.setText(R.id.tv_vod_name, studioVod.getLiveName());
            // The online count is wrapped in fixed text, so a count of 25 reads 在线25人.
            helper.setText(R.id.tv_vod_online_people, "在线" + studioVod.getLiveOnline() + "人");
            RelativeLayout vodContainer = helper.getView(R.id.layout_vod_container);
            // Odd layout positions get the pos_2 background and even ones pos_1, so rows 0, 1 and
            // 2 alternate pos_1, pos_2, pos_1.
            vodContainer.setBackgroundResource(helper.getLayoutPosition() % 2 == 1 ? R.drawable.shape_bg_item_studio_pos_2 : R.drawable.shape_bg_item_studio_pos_1);
            RoundImageView coverView = helper.getView(R.id.iv_vod_cover);
            coverView.setRadius(16);
            String vodPic = studioVod.getLivePic();
            String vodPicBase64 = studioVod.getLivePicBase64();
            // Cached Base64 data takes priority over the URL, so no request is made once it is
            // stored on the bean.
            if (!TextUtils.isEmpty(vodPicBase64)) {
                try {
                    // A malformed string throws and is only logged, leaving the previous image.
                    byte[] bytes = Base64.decode(vodPicBase64, Base64.DEFAULT);
                    com.bumptech.glide.Glide.with(App.instance).asBitmap()
                            .placeholder(R.drawable.img_default_h).centerCrop().load(bytes).into(coverView);
                } catch (Throwable th) {
                    th.printStackTrace();
                }
            } else if (!TextUtils.isEmpty(vodPic)) {
                String url = vodPic.trim();
                App context = App.instance;
                // For guests the bind stops here without a request, and the cover keeps whatever
                // image the view already held.
                if (LoginState.isGuest()) {
                    return;
                }
                // Every bind without Base64 data starts a new request. The callback receives both
                // the bean and the cover view to show the result in.
                new GetRequest(url).execute(new StudioPicCallback(studioVod, coverView));
            } else {
                coverView.setImageResource(R.drawable.img_default_h);
            }
        }
    }

}
