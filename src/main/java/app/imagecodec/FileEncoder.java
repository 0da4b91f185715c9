/*
 * Writes a data object to a file under the given options and reports success as a boolean.
 */
package app.imagecodec;

import androidx.annotation.NonNull;

import java.io.File;

public interface FileEncoder {
  boolean encode(@NonNull Object data, @NonNull File file, @NonNull Options options);
}
