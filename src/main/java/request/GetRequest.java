/*
 * Builds a plain OkHttp GET of the URL carrying the request's tag; no headers or body are added
 * here.
 */
package request;

import okhttp3.Request;

/** A GET of the URL as given (the callers build the query). */
public class GetRequest<T> extends BaseRequest<T, GetRequest<T>> {

    public GetRequest(String url) {
        super(url);
    }

    @Override
    protected Request buildRequest() {
        return new Request.Builder().url(url).tag(tag).get().build();
    }
}
