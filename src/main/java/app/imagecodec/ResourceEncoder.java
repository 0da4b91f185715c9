/*
 * Adds to FileEncoder the choice of Glide encode strategy, which is made from the options of the
 * load.
 */
package app.imagecodec;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.EncodeStrategy;

/**
 * Writes a decoded resource to a file, and tells whether it writes the source data or the
 * transformed resource.
 */
public interface ResourceEncoder extends FileEncoder {
    @NonNull
    EncodeStrategy getEncodeStrategy(@NonNull Options options);
}
