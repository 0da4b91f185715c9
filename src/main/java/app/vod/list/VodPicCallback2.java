/*
 * Loads a topic list video's cover from a response whose body is Base64 text. The text is kept on
 * the item through setVodPicBase64 and decoded into a bitmap for Glide, while errors show the
 * default image.
 */
package app.vod.list;

import android.util.Base64;

import cc.vod.film.R;

import com.bumptech.glide.Glide;
import com.priletec.shiguang.base.App;
import com.priletec.shiguang.bean.TopicDetailBean;
import com.priletec.shiguang.widget.RoundImageView;

import callback.LoadCallback;
import kotlin.collections.h_2;
import result.CallbackResult;

import java.io.IOException;

import okhttp3.Response;
import okhttp3.ResponseBody;

public final class VodPicCallback2 extends LoadCallback {
    public final TopicDetailBean.VodList vodItem;
    public final RoundImageView imageView;

    public VodPicCallback2(TopicDetailBean.VodList vodItem, RoundImageView imageView) {
        this.vodItem = vodItem;
        this.imageView = imageView;
    }

    @Override
    public final void onSuccess(CallbackResult callbackResult) {
        try {
            String image = (String) callbackResult.body;
            vodItem.setVodPicBase64(image);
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
        return body.string();
    }

    @Override
    public final void onError(CallbackResult callbackResult) {
        // The exception is handed to h_2.g before the default image is set.
        h_2.g(callbackResult.exception);
        this.imageView.setImageResource(R.drawable.img_default_s);
    }
}
