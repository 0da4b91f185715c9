/*
 * Decodes a base64 image body and loads it through Glide into the share screen's vodCoverImage,
 * with img_default_s as the fallback picture.
 */
package app.ui.listener;

import android.util.Base64;

import cc.vod.film.R;

import com.bumptech.glide.Glide;
import com.priletec.shiguang.ui.activity.CupShareVodActivity;

import callback.LoadCallback;
import result.CallbackResult;

/** Shows the video cover on the share screen; the body is the image as base64 text. */
public final class CoverLoadCallback extends LoadCallback {

    public final CupShareVodActivity activity;
    public final int kind;

    public CoverLoadCallback(CupShareVodActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onSuccess(CallbackResult result) {
        try {
            // A bad body throws before Glide is reached, so no placeholder is applied and the view
            // keeps what it had.
            byte[] bytes = Base64.decode((String) result.data, Base64.DEFAULT);
            // img_default_s shows while Glide loads the decoded bytes.
            Glide.with(activity).load(bytes).placeholder(R.drawable.img_default_s).into(activity.vodCoverImage);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(CallbackResult result) {
        kotlin.collections.h_2.g(result.error);
        // The default cover is set directly, so a failed fetch still shows a picture.
        activity.vodCoverImage.setImageResource(R.drawable.img_default_s);
    }
}
