/*
 * Adds to file encoding a lookup that returns a resource encoder chosen by the given options.
 */
package app.imagecodec;

import androidx.annotation.NonNull;

public interface EncoderProvider extends FileEncoder {
  public ResourceEncoder getEncoder(@NonNull Options options);
}
