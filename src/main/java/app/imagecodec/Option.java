/*
 * Pairs a non-empty string key with a default value and a KeyUpdater that writes the option into a
 * cache-key digest. Identity rests on the key alone: equals and hashCode compare only the key. Two
 * instances with the same key therefore act as one map key in Options, even when their defaults or
 * updaters differ.
 */
package app.imagecodec;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.log.LogHelper;

import app.util.CallbackHub;

public final class Option<T> {
  public static final CallbackHub EMPTY_UPDATER = new CallbackHub();
  public final Object value;
  public final KeyUpdater updater;
  public final String key;
  /**
   * Options.addToDigest fills this lazily with the key's bytes. It is volatile so a written array
   * is visible to other threads, and a race only encodes the key twice.
   */
  public volatile byte[] keyBytes;

  public Option(@NonNull String key, @Nullable Object value, @NonNull KeyUpdater updater) {
    // TextUtils.isEmpty is true for both null and "", so both are rejected.
    if (TextUtils.isEmpty(key)) {
      throw new IllegalArgumentException("Must not be null or empty");
    }
    this.key = key;
    this.value = value;
    this.updater = updater;
  }

  @NonNull
  public static <T> Option<T> of(@Nullable T value, String key) {
    return new Option<>(key, value, EMPTY_UPDATER);
  }

  @Override
  public boolean equals(Object o) {
    if (o instanceof Option) {
      Option<?> other = (Option<?>) o;
      return key.equals(other.key);
    }
    return false;
  }

  @Override
  public int hashCode() {
    return key.hashCode();
  }

  @Override
  public String toString() {
    return LogHelper.concat(new StringBuilder("Option{key='"), key, "'}");
  }
}
