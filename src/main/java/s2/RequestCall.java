/*
 * requestAsync builds the OkHttp call and enqueues it, and OkHttp then answers on its own
 * background thread. A 404, a 5xx, or a 304 under the default cache mode becomes an error. Any
 * other response is converted to a String by the request's converter and becomes the success body.
 * Every result, success or error, reaches the callback through runOnUiThread, so the callback
 * always runs on the main looper. The retry counter and rawCall are shared by every attempt,
 * because each retry reuses the same OkHttp Callback object.
 */
package s2;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.net.SocketTimeoutException;

import callback.LoadCallback;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.Response;
import request.BaseRequest;
import result.CallbackResult;
import w2.CacheError;
import w2.HttpError;

/**
 * One request on its way: prepares the OkHttp call, sends it, retries a timed-out call up to the
 * request's retry count, converts the response through the callback (off the main thread) and
 * reports the result on the main thread.
 */
public class RequestCall<T> {

    /** Cache mode ordinals: DEFAULT follows HTTP 304; the app sends every request as NO_CACHE. */
    public static final int CACHE_DEFAULT = 0;
    public static final int CACHE_NONE = 1;

    /**
     * Bound to the main looper when the class loads, so results can be posted from OkHttp's
     * threads.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public final BaseRequest<T, ?> request;
    public final LoadCallback<T> callback;
    /**
     * Replaced on every retry, so it always holds the latest attempt.
     */
    public Call rawCall;
    /**
     * This counter is never reset, so one RequestCall makes at most getRetryCount retries in its
     * whole life.
     */
    public int currentRetryCount;
    public int cacheMode = CACHE_NONE;

    public RequestCall(BaseRequest<T, ?> request, LoadCallback<T> callback) {
        this.request = request;
        this.callback = callback;
    }

    /**
     * Handler.post always queues the runnable, even when called on the main thread, so the
     * callback runs later and in posting order.
     */
    public static void runOnUiThread(CallbackRunnable runnable) {
        MAIN.post(runnable);
    }

    /** Keeps the body for the cache modes that read it back; NO_CACHE requests keep nothing. */
    public static void saveCache(RequestCall<?> call, Headers headers, String body) {
        if (call.cacheMode == CACHE_NONE) {
            return;
        }
        // No cache store exists in the app; other modes behave like NO_CACHE.
    }

    public void prepareRawCall() {
        rawCall = request.getRawCall();
    }

    /** Prepares the call and sends it; a failure to prepare is reported as an error. */
    public void requestAsync() {
        try {
            // If this throws, rawCall keeps its previous value (null on a first call), and that
            // value goes into the error result.
            prepareRawCall();
        } catch (Throwable e) {
            onError(CallbackResult.error(rawCall, null, e));
            return;
        }
        // Reached only after the call was prepared without error.
        requestNetworkAsync();
    }

    public void requestNetworkAsync() {
        rawCall.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Only timeouts are retried. Example with getRetryCount 2: the first timeout moves
                // the count from 0 to 1 and resends, the second moves it from 1 to 2 and resends,
                // and the third fails the check 2 < 2 and is reported.
                if (e instanceof SocketTimeoutException && currentRetryCount < request.getRetryCount()) {
                    currentRetryCount++;
                    rawCall = request.getRawCall();
                    // Re-enqueues this same Callback, so its retry logic and the shared counter
                    // carry over to the new call.
                    rawCall.enqueue(this);
                } else if (!call.isCanceled()) {
                    onError(CallbackResult.error(call, null, e));
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                int code = response.code();
                // Not-found and server errors are reported as HttpError.NET_ERROR whatever the
                // body holds, and onError closes the response.
                if (code == 404 || code >= 500) {
                    onError(CallbackResult.error(call, response, HttpError.NET_ERROR()));
                    return;
                }
                // A 304 is an error only under CACHE_DEFAULT; under CACHE_NONE it falls through to
                // conversion like any other code.
                if (cacheMode == CACHE_DEFAULT && code == 304) {
                    runOnUiThread(new CallbackRunnable(RequestCall.this,
                            CallbackResult.error(call, response, CacheError.NON_AND_304(request.getCacheKey())), 2));
                    return;
                }
                try {
                    // The converter returns a String that is cast unchecked to T, so T must in
                    // practice be String, or the mismatch surfaces where the callback uses the
                    // body.
                    String body = request.getConverter().convert(response);
                    saveCache(RequestCall.this, response.headers(), body);
                    CallbackResult<T> result = new CallbackResult<>();
                    result.body = (T) body;
                    result.rawCall = call;
                    result.rawResponse = response;
                    onSuccess(result);
                } catch (Throwable th) {
                    // Any throwable from conversion or saving becomes an error result that keeps
                    // the response, which onError then closes.
                    onError(CallbackResult.error(call, response, th));
                }
            }
        });
    }

    /** Hands a converted result to the callback on the main thread. */
    public void onSuccess(CallbackResult<T> result) {
        // data mirrors body unless the caller set data already.
        if (result.data == null) {
            result.data = result.body;
        }
        runOnUiThread(new CallbackRunnable(this, result, 1));
    }

    /** Hands a failure to the callback on the main thread. */
    public void onError(CallbackResult<T> result) {
        // The response is closed before the result is posted, so the callback receives a response
        // that is already closed.
        if (result.rawResponse != null) {
            result.rawResponse.close();
        }
        runOnUiThread(new CallbackRunnable(this, result, 2));
    }
}
