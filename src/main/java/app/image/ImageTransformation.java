/*
 * Returns the source bitmap unchanged; the fixed key lets Picasso cache this result separately
 * from a load of the same image with no transformation.
 */
package app.image;

import android.graphics.Bitmap;

import com.squareup.picasso.Transformation;

/**
 * The transformation the share screens give Picasso for their QR code: the decoded bitmap is
 * used as it is, under a key of its own.
 */
public final class ImageTransformation implements Transformation {
    public ImageTransformation() {
    }

    @Override
    public Bitmap transform(Bitmap source) {
        return source;
    }

    @Override
    public String key() {
        return "ImageTransformation";
    }
}
