/*
 * A keyed change that maps a Resource to a new one sized for the given output width and height.
 */
package app.imagecodec;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.Resource;

public interface Transformation extends Key {
  Resource transform(@NonNull Context context, @NonNull Resource resource, int outWidth, int outHeight);
}
