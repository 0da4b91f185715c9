/*
 * Carries one request's outcome from the network thread to its callback. The static error factory
 * fills the call, response and throwable in one step, while a success result is built field by
 * field by the code that converted the body. isError looks only at the error field.
 */
package result;

import okhttp3.Call;
import okhttp3.Response;

/**
 * The outcome of one request as a callback receives it: the converted body (in both {@code body}
 * and {@code data}) on success, the error on failure, and the raw OkHttp call and response.
 */
public class CallbackResult<T> {

    public T body;
    public T data;
    /**
     * fill always sets error and exception to the same throwable, so either can be read after a
     * failure; a result built without fill keeps both null and counts as a success.
     */
    public Throwable error;
    public Throwable exception;
    public Call rawCall;
    public Response rawResponse;

    public CallbackResult() {
    }

    public static <T> CallbackResult<T> error(Call call, Response response, Throwable error) {
        CallbackResult<T> result = new CallbackResult<>();
        result.fill(call, response, error);
        return result;
    }

    protected final void fill(Call call, Response response, Throwable error) {
        this.rawCall = call;
        this.rawResponse = response;
        this.error = error;
        this.exception = error;
    }

    /** True when the request failed. */
    public boolean isError() {
        return error != null;
    }
}
