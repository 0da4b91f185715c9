/*
 * Unchecked, unlike CacheError, so it can propagate without being declared; NET_ERROR gives a
 * fixed message.
 */
package w2;

/** An HTTP failure: a 404 or a server error answer. */
public class HttpError extends RuntimeException {

    public HttpError(String message) {
        super(message);
    }

    public static HttpError NET_ERROR() {
        return new HttpError("network error! http response code is 404 or 5xx!");
    }
}
