/*
 * Adds only a factory that fills a new result from a call, a raw response and an error through
 * CallbackResult.fill.
 */
package model;

import okhttp3.Call;

import result.CallbackResult;

/** A request outcome as the request engine reports an early failure (before the call is sent). */
public class Response<T> extends CallbackResult<T> {

    public static <T> Response<T> error(Call call, okhttp3.Response response, Throwable error) {
        Response<T> result = new Response<>();
        result.fill(call, response, error);
        return result;
    }
}
