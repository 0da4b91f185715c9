/*
 * Receives a poster response as a string and stores it on the item as its base64 cover. It decodes
 * and draws the cover only while the image view's tag still refers to that item. convertResponse
 * reads the whole body as text, and that text arrives in onSuccess as result.body.
 */
package app.vod.list;

import android.util.Base64;

import cc.vod.film.R;

import com.priletec.shiguang.base.App;
import com.priletec.shiguang.bean.NetflixBean;
import com.priletec.shiguang.widget.RoundImageView;

import callback.LoadCallback;
import result.CallbackResult;

import java.io.IOException;

import okhttp3.Response;

public final class NetflixVodPicCallback extends LoadCallback {
    public final NetflixBean.VodList vodItem;
    public final RoundImageView picView;

    public NetflixVodPicCallback(NetflixBean.VodList vodItem, RoundImageView picView) {
        this.vodItem = vodItem;
        this.picView = picView;
    }

    @Override
    public final void onSuccess(CallbackResult result) {
        try {
            String data = (String) result.body;
            // The string is cached before the tag check, so a request whose view was rebound still
            // leaves the cover for the next bind of this item. The string stays cached even if it
            // later fails to decode.
            vodItem.setVodPicBase64(data);
            // A view that was rebound to another item in the meantime is left alone, so it does
            // not get this item's cover.
            if (picView.getTag(R.id.ivThumb) != vodItem) {
                return;
            }
            byte[] decoded = Base64.decode(data, Base64.DEFAULT);
            com.bumptech.glide.Glide.with(App.d).asBitmap()
                    .placeholder(R.drawable.img_default_s).centerCrop().load(decoded).into(picView);
        } catch (Throwable tr) {
            tr.printStackTrace();
        }
    }

    @Override
    public final void onError(CallbackResult result) {
        // The request's exception is passed along before the view is touched.
        kotlin.collections.h_2.g(result.exception);
        // On a failed request the placeholder image is set, while the view still shows this item.
        if (picView.getTag(R.id.ivThumb) == vodItem) {
            picView.setImageResource(R.drawable.img_default_s);
        }
    }

    @Override
    public final String convertResponse(Response response) throws IOException {
        return response.body().string();
    }
}
