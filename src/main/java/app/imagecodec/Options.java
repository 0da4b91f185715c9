/*
 * Holds overrides from option to value and writes them into a digest, so equal option sets give
 * equal cache keys. Any option without an override falls back to its own default.
 */
package app.imagecodec;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.util.CachedHashCodeArrayMap;

import java.security.MessageDigest;

public final class Options implements Key {
  public final CachedHashCodeArrayMap values = new CachedHashCodeArrayMap();

  @Override
  public void addToDigest(@NonNull MessageDigest digest) {
    // Each entry is fed in map order, and each option's updater decides how its key bytes and
    // value reach the digest.
    for (int i = 0; i < values.size(); ++i) {
      Option<?> option = (Option<?>) values.keyAt(i);
      Object value = values.valueAt(i);
      KeyUpdater updater = option.updater;
      // Key bytes are encoded once per Option and cached on it, so later digests reuse the same
      // array.
      if (option.keyBytes == null) {
        option.keyBytes = option.key.getBytes(Key.CHARSET);
      }
      updater.updateDigest(option.keyBytes, value, digest);
    }
  }

  @Nullable
  public <T> Object get(Option<T> option) {
    // containsKey is checked first so that an explicitly stored null is returned and not replaced
    // by the option's default.
    return values.containsKey(option) ? values.get(option) : option.value;
  }

  @Override
  public boolean equals(Object o) {
    if (o instanceof Options) {
      Options other = (Options) o;
      // Two Options are equal when their maps hold the same option keys with equal values,
      // matching keys by option key string.
      return values.equals(other.values);
    }
    return false;
  }

  @Override
  public int hashCode() {
    return values.hashCode();
  }

  @Override
  public String toString() {
    return "Options{values=" + values + '}';
  }
}
