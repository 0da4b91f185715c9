/*
 * Callback that folds an option's key bytes and its typed value into a message digest.
 */
package app.imagecodec;

import androidx.annotation.NonNull;

import java.security.MessageDigest;

public interface KeyUpdater<T> {
  void updateDigest(@NonNull byte[] keyBytes, @NonNull T value, @NonNull MessageDigest messageDigest);
}
