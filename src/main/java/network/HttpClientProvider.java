/*
 * Builds the client lazily on first use with a 15 second connect timeout and 30 second read and
 * write timeouts, and hands the same instance to every caller.
 */
package network;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/** The one OkHttp client of the app (API requests, image fetches, the player's data source). */
public final class HttpClientProvider {

    private static volatile OkHttpClient client;

    private HttpClientProvider() {
    }

    public static OkHttpClient getClient() {
        // Double-checked locking: the volatile field lets the fast path skip the lock once built,
        // and the second check inside stops two threads from both building.
        if (client == null) {
            synchronized (HttpClientProvider.class) {
                if (client == null) {
                    client = new OkHttpClient.Builder()
                            .connectTimeout(15, TimeUnit.SECONDS)
                            .readTimeout(30, TimeUnit.SECONDS)
                            .writeTimeout(30, TimeUnit.SECONDS)
                            .build();
                }
            }
        }
        return client;
    }
}
