/*
 * A checked exception, so callers must catch or declare it; NON_AND_304 builds the message around
 * the cache key.
 */
package w2;

/** A cache failure: a 304 answer when nothing is cached for the request. */
public class CacheError extends Exception {

    public CacheError(String message) {
        super(message);
    }

    public static CacheError NON_AND_304(String cacheKey) {
        return new CacheError("the http response code is 304, but the cache with cacheKey = " + cacheKey + " is null or expired!");
    }
}
