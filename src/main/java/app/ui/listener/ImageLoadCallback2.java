/*
 * Receives a Base64-encoded image body and shows it with Glide in one of four kinds of image
 * holder, chosen by kind. readBody reads the body as a string, onSuccess decodes that string and
 * loads the bytes into the target with a placeholder, and onFailure passes the error to h_2.g and
 * sets a default drawable. Kind 0 is a share activity, which also gets a blurred copy; 1 is a
 * splash activity, 2 a cover view holder and any other value a RoundImageView. The target object
 * must match the kind, since each branch casts it.
 */
package app.ui.listener;

import android.util.Base64;

import cc.vod.film.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.priletec.shiguang.base.App;
import com.priletec.shiguang.ui.activity.CupShareVodActivity;
import com.priletec.shiguang.ui.activity.CupSplashActivity;
import com.priletec.shiguang.widget.RoundImageView;

import java.io.IOException;

import kotlin.collections.h_2;
import okhttp3.Response;

import app.vod.list.CoverViewHolder;
import blur.BlurTransform;
import com.bumptech.glide.request.RequestOptions;
import callback.LoadCallback;
import result.CallbackResult;

public final class ImageLoadCallback2 extends LoadCallback {
    /**
     * Chooses both the cast applied to target and the placeholder and default drawable used.
     */
    public final int kind;
    public final Object target;

    public ImageLoadCallback2(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onSuccess(CallbackResult result) {
        switch (this.kind) {
            case 0: {
                // This cast sits outside the try, so a target of the wrong type throws out of
                // onSuccess, while in the other kinds a wrong type is caught and only printed.
                CupShareVodActivity activity = (CupShareVodActivity) this.target;

                try {
                    // The body arrives as Base64 text. Bad input throws and is caught below.
                    byte[] bytes = Base64.decode((String) result.data, Base64.DEFAULT);
                    Glide.with(App.instance).asBitmap().placeholder(R.drawable.img_share_default).centerCrop().load(bytes).into(activity.vodCoverImage);
                    // A second request over the same bytes, with a blur of radius 25 and sampling
                    // 3, fills gsImage behind the sharp cover.
                    RequestBuilder requestBuilder = Glide.with(App.instance).asBitmap().centerCrop().load(bytes);
                    BlurTransform jp = new BlurTransform();
                    jp.radius = 25;
                    jp.sampling = 3;
                    requestBuilder.apply(new RequestOptions().transform(jp)).into(activity.gsImage);
                } catch (Throwable e) {
                    e.printStackTrace();
                    // Only kind 0 sets a fallback image on a decode or load error; the other kinds
                    // leave their holder unchanged.
                    activity.vodCoverImage.setImageResource(R.drawable.img_share_default);
                }

                return;
            }
            case 1: {
                try {
                    byte[] bytes = Base64.decode((String) result.data, Base64.DEFAULT);
                    Glide.with(App.instance).load(bytes).placeholder(R.drawable.splash).centerCrop().into(((CupSplashActivity) this.target).adImage);
                } catch (Throwable e) {
                    e.printStackTrace();
                }

                return;
            }
            case 2: {
                try {
                    byte[] bytes = Base64.decode((String) result.data, Base64.DEFAULT);
                    Glide.with(App.instance).load(bytes).placeholder(R.drawable.img_default_h).centerCrop().into(((CoverViewHolder) this.target).coverImage);
                } catch (Throwable e) {
                    e.printStackTrace();
                }

                return;
            }
            default: {
                try {
                    byte[] bytes = Base64.decode((String) result.data, Base64.DEFAULT);
                    Glide.with(App.instance).asBitmap().placeholder(R.drawable.img_default_h).centerCrop().load(bytes).into((RoundImageView) this.target);
                } catch (Throwable e) {
                    e.printStackTrace();
                }

                return;
            }
        }
    }

    @Override
    public final void onFailure(CallbackResult result) {
        switch (this.kind) {
            case 0:
                h_2.g(result.error);
                ((CupShareVodActivity)this.target).vodCoverImage.setImageResource(R.drawable.img_share_default);
                return;
            case 1:
                h_2.g(result.error);
                ((CupSplashActivity)this.target).adImage.setImageResource(R.drawable.splash);
                return;
            case 2:
                h_2.g(result.error);
                ((CoverViewHolder)this.target).coverImage.setImageResource(R.drawable.img_default_h);
                return;
            default:
                h_2.g(result.error);
                ((RoundImageView)this.target).setImageResource(R.drawable.img_default_h);
        }
    }

    @Override
    public final String readBody(Response response) throws IOException {
        switch (this.kind) {
            case 0:
                return response.body().string();
            case 1:
                return response.body().string();
            case 2:
                return response.body().string();
            default:
                return response.body().string();
        }
    }
}
