/*
 * The contract for cache keys: addToDigest writes the identifying bytes, and CHARSET is fixed to
 * UTF-8 so string parts give the same bytes whatever the default charset is.
 */
package app.imagecodec;

import androidx.annotation.NonNull;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * A cache key part: it adds its identifying bytes to a digest, and equal keys must add equal
 * bytes (equals and hashCode follow the same identity).
 */
public interface Key {
    Charset CHARSET = Charset.forName("UTF-8");

    void addToDigest(@NonNull MessageDigest digest);

    @Override
    boolean equals(Object o);

    @Override
    int hashCode();
}
