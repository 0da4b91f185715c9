/*
 * Finishes a cover download for one live-studio row. The response body is read whole as a string
 * of base64 image data and cached on the studio item. It is decoded and drawn through Glide only
 * if the cover view still carries that item. The view's tag under R.id.iv_vod_cover, which
 * StudioVodAdapter2 sets at bind time, is the shared state that ties a response to the row that
 * asked for it.
 */
package app.vod.list;

import android.util.Base64;

import cc.vod.film.R;

import com.bumptech.glide.Glide;
import com.priletec.shiguang.base.App;
import com.priletec.shiguang.bean.StudioVodListBean;
import com.priletec.shiguang.widget.RoundImageView;

import callback.LoadCallback;

import result.CallbackResult;

import java.io.IOException;

import okhttp3.Response;

public final class LivePicCallback extends LoadCallback<String> {

    public final StudioVodListBean.StudioVod studioVod;
    public final RoundImageView coverView;


    public LivePicCallback(StudioVodListBean.StudioVod studioVod, RoundImageView coverView) {
        this.studioVod = studioVod;
        this.coverView = coverView;
    }

    @Override
    public final void onSuccess(CallbackResult<String> result) {
        try {
            String base64 = result.data;

            //更新当前欠起的base64图片的字符串，方便复用
            studioVod.setLivePicBase64(base64);
            // A view reused for another studio meanwhile keeps that studio's cover.
            if (coverView.getTag(R.id.iv_vod_cover) != studioVod) {
                return;
            }

            // Reached only while the view still shows this studio. The cache was written before
            // the check, so even a stale response spares that studio's next bind a download.
            // Invalid base64 throws IllegalArgumentException here, and the catch below absorbs it.
            byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
            Glide.with(App.context).asBitmap()
                    .placeholder(R.drawable.img_default_h).centerCrop().load(bytes).into(coverView);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onFailure(CallbackResult<String> result) {
        kotlin.collections.h_2.g(result.error);
        // Any request failure falls back to the wide placeholder, while the view shows this studio.
        if (coverView.getTag(R.id.iv_vod_cover) == studioVod) {
            coverView.setImageResource(R.drawable.img_default_h);
        }
    }

    @Override
    public final String parseBody(Response response) throws IOException {
        // Reads the whole body into one string; OkHttp lets a response body be consumed only once.
        return response.body().string();
    }
}
