package collection;

import androidx.collection.ArrayMap;

/**
 * The option values of an image request (app.imagecodec.Options), keyed by option; equal maps
 * give equal request keys.
 */
public final class ValueArrayMap extends ArrayMap<Object, Object> {
}
