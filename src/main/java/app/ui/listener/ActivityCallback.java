/*
 * Decodes an image body that arrives as base64 text and loads it through Glide into the splash
 * activity's adImage.
 */
package app.ui.listener;

import android.util.Base64;

import com.bumptech.glide.Glide;
import com.priletec.shiguang.ui.activity.CupSplashActivity;

import callback.LoadCallback;
import result.CallbackResult;

/**
 * Shows a picture fetched for the splash screen; the body is the image as base64 text. Kind 1 is
 * the splash ad image. A failure leaves the view empty (the countdown still runs).
 */
public final class ActivityCallback extends LoadCallback {

    public final CupSplashActivity activity;
    public final int kind;

    public ActivityCallback(CupSplashActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onSuccess(CallbackResult result) {
        try {
            // Glide.with refuses a destroyed activity, so a result that arrives after the splash
            // has closed is dropped.
            if (activity.isFinishing() || activity.isDestroyed()) {
                return;
            }
            // A body that is not a String, or is not valid base64, throws here; the exception is
            // caught below and adImage stays empty.
            byte[] bytes = Base64.decode((String) result.data, Base64.DEFAULT);
            Glide.with(activity).load(bytes).into(activity.adImage);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(CallbackResult result) {
        // The error only goes to h_2.g, and the view is left as it is.
        kotlin.collections.h_2.g(result.error);
    }
}
