/*
 * Finds an image's type from either a byte buffer or a stream, and reads its orientation from a
 * stream.
 */
package app.imagecodec;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.ImageHeaderParser.ImageType;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

public interface ImageTypeParser {
  @NonNull
  ImageType getType(@NonNull ByteBuffer byteBuffer) throws IOException;

  @NonNull
  ImageType getType(@NonNull InputStream is) throws IOException;

  /**
   * The ArrayPool is Glide's pool of reusable byte arrays, so a reader can borrow scratch buffers
   * instead of allocating one for each call.
   */
  int getOrientation(@NonNull InputStream is, @NonNull ArrayPool byteArrayPool) throws IOException;
}
