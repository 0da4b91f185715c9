/*
 * Works as a Glide bitmap transformation: the input is drawn downscaled into a pooled bitmap, that
 * bitmap's pixels are blurred in int arrays, and the same bitmap is returned. Blurring alternates
 * horizontal and vertical box passes between two arrays. Equality, hash and the disk-cache key all
 * come from radius and sampling, so Glide reuses a cached result only for the same settings.
 */
package blur;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Blurs a picture for a backdrop: it is scaled down by {@link #sampling} and box-blurred with
 * {@link #radius} (three passes, close to a Gaussian blur).
 */
public final class BlurTransform extends BitmapTransformation {
    /** Blur radius in pixels of the scaled-down picture. */
    public int radius = 25;
    /** Down-scaling factor applied before blurring (1 keeps the size). */
    public int sampling = 1;

    public BlurTransform() {
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // Sizes are clamped to at least 1, so sampling 0 acts as 1 and a tiny input never gives a
        // zero-size bitmap. For example, 1080x720 with sampling 4 becomes 270x180.
        int scale = Math.max(1, sampling);
        int width = Math.max(1, toTransform.getWidth() / scale);
        int height = Math.max(1, toTransform.getHeight() / scale);
        Bitmap bitmap = pool.get(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.scale(1f / scale, 1f / scale);
        // The result keeps the reduced size rather than outWidth/outHeight. The filter flag
        // smooths the downscale.
        canvas.drawBitmap(toTransform, 0, 0, new Paint(Paint.FILTER_BITMAP_FLAG));
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        int[] buffer = new int[pixels.length];
        // Each pass blurs rows from pixels into buffer, then columns from buffer back into pixels,
        // so pixels holds the final result after the loop.
        for (int pass = 0; pass < 3; pass++) {
            boxBlur(pixels, buffer, width, height, radius, true);
            boxBlur(buffer, pixels, width, height, radius, false);
        }
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

    /** One box-blur pass along rows (horizontal) or columns, from src into dst. */
    static void boxBlur(int[] src, int[] dst, int width, int height, int r, boolean horizontal) {
        int lines = horizontal ? height : width;
        int length = horizontal ? width : height;
        for (int line = 0; line < lines; line++) {
            long a = 0, red = 0, green = 0, blue = 0;
            int count = 0;
            // Keeps a running sum over the window [i-r, i+r], clipped at both ends. With r=1 and
            // length 5, i=0 averages indices 0..1 (count 2), i=2 averages 1..3 (count 3) and i=4
            // averages 3..4 (count 2). Starting at -r fills the window before the first write.
            for (int i = -r; i < length; i++) {
                int in = i + r;
                if (in < length) {
                    int c = src[index(line, in, width, horizontal)];
                    // Alpha is read with >>> so its top bit is not sign-extended.
                    a += c >>> 24; red += (c >> 16) & 0xFF; green += (c >> 8) & 0xFF; blue += c & 0xFF;
                    count++;
                }
                int out = i - r - 1;
                if (out >= 0) {
                    int c = src[index(line, out, width, horizontal)];
                    a -= c >>> 24; red -= (c >> 16) & 0xFF; green -= (c >> 8) & 0xFF; blue -= c & 0xFF;
                    count--;
                }
                if (i >= 0) {
                    dst[index(line, i, width, horizontal)] = (int) ((a / count) << 24 | (red / count) << 16 | (green / count) << 8 | (blue / count));
                }
            }
        }
    }

    private static int index(int line, int i, int width, boolean horizontal) {
        return horizontal ? line * width + i : i * width + line;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(("blur.BlurTransform" + radius + sampling).getBytes(Charset.forName("UTF-8")));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof BlurTransform && ((BlurTransform) o).radius == radius && ((BlurTransform) o).sampling == sampling;
    }

    @Override
    public int hashCode() {
        return ("blur.BlurTransform" + radius + sampling).hashCode();
    }
}
