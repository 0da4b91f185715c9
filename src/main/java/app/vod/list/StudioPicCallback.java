/*
 * Receives a studio cover download for one StudioVod and shows it in a rounded image view. The
 * reply body is read as text, stored on the bean as its live picture Base64, decoded to bytes and
 * loaded by Glide; a request error shows img_default_h instead.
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

public final class StudioPicCallback extends LoadCallback {
    public final StudioVodListBean.StudioVod studioVod;
    public final RoundImageView imageView;

    public StudioPicCallback(StudioVodListBean.StudioVod studioVod, RoundImageView imageView) {
        this.studioVod = studioVod;
        this.imageView = imageView;
    }

    @Override
    public final void onSuccess(CallbackResult result) {
        try {
            String bmpBase64 = (String) result.body;
            // The text is stored before decoding, so a body that then fails to decode is still
            // kept on the bean.
            studioVod.setLivePicBase64(bmpBase64);
            byte[] bmpArray = Base64.decode(bmpBase64, Base64.DEFAULT);
            Glide.with(App.instance).asBitmap().placeholder(R.drawable.img_default_h).centerCrop().load(bmpArray).into(imageView);
        }
        catch(Throwable e){
            // A decode or load failure is printed and the view keeps whatever image it had.
            e.printStackTrace();
        }
    }

    @Override
    public final void onError(CallbackResult result) {
        kotlin.collections.h_2.g(result.exception);
        imageView.setImageResource(R.drawable.img_default_h);
    }

    @Override
    public final String parseNetworkResponse(Response response) throws IOException {
        return response.body().string();
    }
}
