/*
 * Two unrelated static helpers: g writes a throwable with its stack trace to the error log under
 * the tag AppError, and h pulls the bitmap out of an image view.
 */
package kotlin.collections;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.widget.ImageView;

/**
 * The app's error logger and view snapshot helper (an app class; only its package is borrowed).
 */
public final class h_2 {
    private static final String TAG = "AppError";

    private h_2() {
    }

    /** Logs a failed request or operation; a null error is ignored. */
    public static void g(Throwable error) {
        if (error != null) {
            Log.e(TAG, error.toString(), error);
        }
    }

    /** The picture the view shows, or null while it shows none (e.g. a QR code not loaded yet). */
    public static Bitmap h(ImageView view) {
        if (view == null) {
            return null;
        }
        Drawable drawable = view.getDrawable();
        // Only a BitmapDrawable yields a picture; any other drawable type, such as a vector or a
        // colour, also gives null.
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        return null;
    }
}
