/*
 * Lets decoding code ask one image source for its header type, EXIF orientation and pixels in the
 * same way, whether it reads a stream or a file descriptor; every read may throw IOException.
 */
package app.bitmap;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.bumptech.glide.load.ImageHeaderParser.ImageType;

import java.io.IOException;

/**
 * Reads one image source (a rewindable stream or a file descriptor): its header type, its EXIF
 * orientation and its pixels. Glide has the same interface, but package-private.
 */
public interface ImageReader {
    Bitmap decodeBitmap(BitmapFactory.Options options) throws IOException;

    ImageType getImageType() throws IOException;

    int getOrientation() throws IOException;

    /** Stops a buffering stream from growing its buffer further. */
    void stopGrowingBuffers();
}
