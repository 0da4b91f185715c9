/*
 * The base of a fluent request builder. R is the concrete subclass, so tag and retryCount return
 * it and calls chain, e.g. new PostRequest<T>(url).tag(t).params(k, v). Subclasses supply
 * buildRequest. execute stores the callback and hands this request to CacheStrategy, which drives
 * the call.
 */
package request;

import callback.LoadCallback;
import convert.ResponseConverter;
import network.HttpClientProvider;
import okhttp3.Call;
import okhttp3.Request;
import strategy.CacheStrategy;

/**
 * What GET and POST requests share: the URL, a tag, the retry count for timeouts, and
 * {@link #execute(LoadCallback)}, which sends the request off the main thread and delivers the
 * callback on the main thread.
 */
public abstract class BaseRequest<T, R extends BaseRequest> {

    protected final String url;
    protected Object tag;
    protected int retryCount;
    protected LoadCallback<T> callback;

    protected BaseRequest(String url) {
        this.url = url;
    }

    @SuppressWarnings("unchecked")
    public R tag(Object tag) {
        this.tag = tag;
        // The unchecked cast holds as long as each subclass names itself as R, as GetRequest and
        // PostRequest do.
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R retryCount(int retryCount) {
        this.retryCount = retryCount;
        return (R) this;
    }

    public String getUrl() {
        return url;
    }

    public Object getTag() {
        return tag;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public String getCacheKey() {
        // The key is the URL alone, so a POST's form fields do not change it.
        return url;
    }

    /** The callback given to execute: it converts the response as well. */
    public ResponseConverter getConverter() {
        return callback;
    }

    /** The OkHttp request; the tag rides along on it. */
    protected abstract Request buildRequest();

    /** A new OkHttp call for this request (a retry asks for another one). */
    public Call getRawCall() {
        // Builds a fresh call on every use, because an OkHttp Call can run only once.
        return HttpClientProvider.getClient().newCall(buildRequest());
    }

    /** Sends the request; the callback runs on the main thread. */
    public void execute(LoadCallback<T> callback) {
        this.callback = callback;
        new CacheStrategy<T>(this, callback).requestAsync();
    }
}
