/*
 * The contract for reading an OkHttp response into the text a callback receives; it may throw
 * anything.
 */
package convert;

import okhttp3.Response;

/** Turns a raw OkHttp response into the text a callback receives. Runs off the main thread. */
public interface ResponseConverter {

    String convert(Response response) throws Throwable;
}
