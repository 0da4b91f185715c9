package app.imagecodec;

import android.content.Context;

import androidx.annotation.NonNull;

import resource.DecodedResource;

/**
 * Being a Key, each transformation must add its own parameters to the digest.
 */
public interface Transformation extends Key {
  DecodedResource transform(@NonNull Context context, @NonNull DecodedResource resource, int outWidth, int outHeight);
}
