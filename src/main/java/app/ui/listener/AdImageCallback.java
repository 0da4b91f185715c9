/*
 * Loads an ad image whose HTTP response body is Base64 text rather than raw image bytes.
 * parseResponse reads the whole body as a string, onSuccess decodes it and hands the bytes to
 * Glide with a placeholder and center crop, and onFailure passes the error to h_2.g and shows the
 * default image. mode is stored, but both branches of every method do the same work.
 */
package app.ui.listener;

import android.util.Base64;
import android.widget.ImageView;

import cc.vod.film.R;

import com.priletec.shiguang.base.App;

import callback.LoadCallback;

import java.io.IOException;

import okhttp3.Response;

import result.CallbackResult;

public final class AdImageCallback extends LoadCallback {

    public final int mode;
    public final ImageView imageView;

    public AdImageCallback(ImageView imageView, int mode) {
        super();
        this.mode = mode;
        this.imageView = imageView;
    }

    @Override
    public final void onSuccess(CallbackResult result) {
        switch (mode) {
            case 0:
                try {
                    // A malformed Base64 body throws IllegalArgumentException, which the catch
                    // prints; the image view is then left as it was.
                    byte[] bytes = Base64.decode((String) result.body, Base64.DEFAULT);
                    // Passing App.instance ties the Glide request to the application context
                    // rather than to the lifecycle of the view's screen.
                    com.bumptech.glide.Glide.with(App.instance).load(bytes).placeholder(R.drawable.img_default_s).centerCrop().into(imageView);
                } catch (Throwable t) {
                    t.printStackTrace();
                }
                break;
            default:
                try {
                    byte[] bytes = Base64.decode((String) result.body, Base64.DEFAULT);
                    com.bumptech.glide.Glide.with(App.instance).load(bytes).placeholder(R.drawable.img_default_s).centerCrop().into(imageView);
                } catch (Throwable t) {
                    t.printStackTrace();
                }
                break;

        }

    }

    @Override
    public final void onFailure(CallbackResult result) {
        switch (mode) {
            case 0:
                kotlin.collections.h_2.g(result.error);
                // On failure the default image replaces whatever the view showed before.
                imageView.setImageResource(R.drawable.img_default_s);
                break;
            default:
                kotlin.collections.h_2.g(result.error);
                imageView.setImageResource(R.drawable.img_default_s);
                break;

        }

    }

    @Override
    public final String parseResponse(Response response) throws IOException {
        switch (mode) {
            case 0:
                // string() reads the entire body into memory and can be called only once per
                // response.
                return response.body().string();
            default:
                return response.body().string();

        }
    }
}
