/*
 * Fetches a short video's cover as Base64 text. parseNetworkResponse turns the response body into
 * a String, onSuccess keeps that text on the item and shows the decoded bitmap, and onError falls
 * back to the default image.
 */
package app.vod.list;

import android.util.Base64;

import cc.vod.film.R;

import com.bumptech.glide.Glide;
import com.priletec.shiguang.base.App;
import com.priletec.shiguang.bean.ShortVodListBean;
import com.priletec.shiguang.widget.RoundImageView;

import callback.LoadCallback;
import kotlin.collections.h_2;
import result.CallbackResult;

import java.io.IOException;

import okhttp3.Response;
import okhttp3.ResponseBody;

public final class ShortPicCallback extends LoadCallback {
    public final ShortVodListBean.ShortVod shortVod;
    public final RoundImageView imageView;

    public ShortPicCallback(ShortVodListBean.ShortVod shortVod, RoundImageView imageView) {
        this.shortVod = shortVod;
        this.imageView = imageView;
    }

    @Override
    public final void onSuccess(CallbackResult callbackResult) {
        try {
            String image = (String) callbackResult.body;
            // The text is stored before decoding, so it stays on the item even if decoding then
            // fails.
            shortVod.setShortPicBase64(image);
            byte[] data = Base64.decode(image, Base64.DEFAULT);
            Glide.with(App.instance).asBitmap()
                    .placeholder(R.drawable.img_default_s).centerCrop().load(data).into(imageView);
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

    @Override
    public final String parseNetworkResponse(Response response) throws IOException {
        ResponseBody body = response.body();
        // Reads the whole body as text; an OkHttp body can be consumed only once.
        return body.string();
    }

    @Override
    public final void onError(CallbackResult callbackResult) {
        h_2.g(callbackResult.exception);
        imageView.setImageResource(R.drawable.img_default_s);
    }
}
