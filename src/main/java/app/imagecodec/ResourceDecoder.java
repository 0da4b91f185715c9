/*
 * A decoder's handles method tests whether a source suits it under the options. Its decode method
 * turns that source into a Resource at the requested width and height, or returns null.
 */
package app.imagecodec;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;

import com.bumptech.glide.load.engine.Resource;

public interface ResourceDecoder {
  boolean handles(@NonNull Object source, @NonNull Options options) throws IOException;

  @Nullable
  Resource decode(@NonNull Object source, int width, int height, @NonNull Options options) throws IOException;
}
