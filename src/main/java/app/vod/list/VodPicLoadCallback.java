/*
 * Fills one image view from a response whose body text is Base64 image data. The text is stored on
 * the HotList item with setVodPicBase64, then decoded and loaded through Glide with a centre crop.
 * A failed request shows the default image.
 */
package app.vod.list;

import android.util.Base64;

import cc.vod.film.R;

import com.priletec.shiguang.base.App;
import com.priletec.shiguang.bean.VodDetailsBean;
import com.priletec.shiguang.widget.RoundImageView;

import java.io.IOException;

import callback.LoadCallback;
import okhttp3.Response;
import result.CallbackResult;

public final class VodPicLoadCallback extends LoadCallback {

    public final VodDetailsBean.HotList hotVod;

    public final RoundImageView imageView;

    public VodPicLoadCallback(VodDetailsBean.HotList hotList, RoundImageView imageView) {
        this.hotVod = hotList;
        this.imageView = imageView;
    }

    @Override
    public final void onSuccess(CallbackResult callbackResult) {
        try {
            String base64 = (String) callbackResult.body;
            hotVod.setVodPicBase64(base64);
            // Base64.decode throws on text that is not valid Base64; the catch then prints the
            // error and leaves the view unchanged.
            byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
            com.bumptech.glide.Glide.with(App.d).asBitmap().placeholder(R.drawable.img_default_s).centerCrop().load(bytes).into(imageView);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onFailure(CallbackResult callbackResult) {
        kotlin.collections.h_2.g(callbackResult.error);
        // On failure the view shows the same default picture that Glide uses as its placeholder.
        imageView.setImageResource(R.drawable.img_default_s);
    }

    @Override
    public final String parseResponse(Response response) throws IOException {
        return response.body().string();
    }
}
