/*
 * Fixes the cache policy of every request to NO_CACHE.
 */
package strategy;

import callback.LoadCallback;
import request.BaseRequest;
import s2.RequestCall;

/** The NO_CACHE policy every request of the app is sent with: straight to the network. */
public class CacheStrategy<T> extends RequestCall<T> {

    public CacheStrategy(BaseRequest<T, ?> request, LoadCallback<T> callback) {
        super(request, callback);
        // Set explicitly so this subclass stays NO_CACHE whatever RequestCall's field starts as; a
        // 304 response therefore goes through conversion.
        cacheMode = CACHE_NONE;
    }
}
