/*
 * Receives a cover response as a string, stores it on the item as its base64 cover, then decodes
 * and draws it into the given view. A failed request puts the placeholder back. Unlike
 * NetflixVodPicCallback, it draws without comparing a view tag to the item. convertResponse reads
 * the whole body as text, and that text arrives in onSuccess as result.body.
 */
package app.vod.list;

import android.util.Base64;

import cc.vod.film.R;

import com.priletec.shiguang.base.App;
import com.priletec.shiguang.bean.TopicDetailBean;
import com.priletec.shiguang.widget.RoundImageView;

import callback.LoadCallback;
import result.CallbackResult;

import java.io.IOException;

import okhttp3.Response;

public final class TopicVodPicCallback2 extends LoadCallback {
    public final TopicDetailBean.VodList topicVod;
    public final RoundImageView picView;

    public TopicVodPicCallback2(TopicDetailBean.VodList topicVod, RoundImageView picView) {
        this.topicVod = topicVod;
        this.picView = picView;
    }

    @Override
    public final void onSuccess(CallbackResult result) {
        try {
            String data = (String) result.body;
            // The string is cached before decoding, so later binds of this item draw from it with
            // no new request, even if decoding here fails.
            topicVod.setVodPicBase64(data);
            byte[] decoded = Base64.decode(data, Base64.DEFAULT);
            com.bumptech.glide.Glide.with(App.d).asBitmap()
                    .placeholder(R.drawable.img_default_s).centerCrop().load(decoded).into(picView);
        } catch (Throwable tr) {
            tr.printStackTrace();
        }
    }

    @Override
    public final void onError(CallbackResult result) {
        kotlin.collections.h_2.g(result.exception);
        // The failure's exception is passed along first, and then the view gets the placeholder
        // back.
        picView.setImageResource(R.drawable.img_default_s);
    }

    @Override
    public final String convertResponse(Response response) throws IOException {
        return response.body().string();
    }
}
