/*
 * Binds search-result rows and loads each cover in one of two ways: from base64 text already
 * stored on the video, or by fetching that text from the video's picture address. The fetch
 * callback stores the text on the video, so later binds skip the request. It draws the cover only
 * if the view still shows that video, which it checks through a view tag.
 */
package adapter;

import android.text.TextUtils;
import android.util.Base64;

import cc.vod.film.R;

import com.bumptech.glide.Glide;
import com.priletec.shiguang.base.App;
import com.priletec.shiguang.bean.VodListBean;
import com.priletec.shiguang.widget.RoundImageView;

import java.io.IOException;
import java.util.ArrayList;

import callback.LoadCallback;
import okhttp3.Response;
import request.GetRequest;
import result.CallbackResult;
import state.LoginState;

/** Search results: cover, name, remarks and score of each video. */
public final class SearchVodAdapter extends BaseItemAdapter<VodListBean.VodBean, BaseViewHolder> {
    public SearchVodAdapter(ArrayList list, int layoutResId) {
        super(list, layoutResId);
    }

    @Override
    public void bindItem(BaseViewHolder holder, VodListBean.VodBean vod) {
        holder.setText(R.id.tv_vod_name, vod.getVodName());
        holder.setText(R.id.tv_vod_remarks, vod.getVodRemarks());
        holder.setText(R.id.tv_vod_score, vod.getVodScore());
        RoundImageView coverView = holder.getView(R.id.iv_vod_cover);
        // The tag ties the view to this video, so a fetch that returns after the row has been
        // reused for another video leaves the view alone.
        coverView.setTag(R.id.iv_vod_cover, vod);
        // Clears any cover left from the row's previous video while the new one loads.
        coverView.setImageResource(R.drawable.img_default_s);
        String base64 = vod.getVodPicBase64();
        String url = vod.getVodPic();
        if (!TextUtils.isEmpty(base64)) {
            showCover(coverView, base64);
        } else if (!TextUtils.isEmpty(url) && !LoginState.isLoggedOut()) {
            new GetRequest<String>(url.trim()).execute(new CoverCallback(vod, coverView));
        }
    }

    static void showCover(RoundImageView coverView, String base64) {
        // Any failure, such as base64 text that Base64.decode rejects, is printed, and the view
        // keeps its current image.
        try {
            Glide.with(App.context).asBitmap().placeholder(R.drawable.img_default_s).centerCrop()
                    .load(Base64.decode(base64, Base64.DEFAULT)).into(coverView);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /** A fetched cover (base64 text): kept on the video for later binds, then shown. */
    static final class CoverCallback extends LoadCallback<String> {
        final VodListBean.VodBean vod;
        final RoundImageView coverView;

        CoverCallback(VodListBean.VodBean vod, RoundImageView coverView) {
            this.vod = vod;
            this.coverView = coverView;
        }

        @Override
        public void onSuccess(CallbackResult<String> result) {
            // Stored even when the view has moved on, so the video's next bind draws the cover
            // without a request.
            vod.setVodPicBase64(result.data);
            // An identity check, because the row may have been rebound to another video while the
            // request ran.
            if (coverView.getTag(R.id.iv_vod_cover) == vod) {
                showCover(coverView, result.data);
            }
        }

        @Override
        public void onError(CallbackResult<String> result) {
            if (coverView.getTag(R.id.iv_vod_cover) == vod) {
                coverView.setImageResource(R.drawable.img_default_s);
            }
        }

        @Override
        public String convertResponse(Response response) throws IOException {
            return response.body().string();
        }
    }
}
