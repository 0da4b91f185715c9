/*
 * Wraps a Request.Builder in a fluent object that collects a URL and headers and then sends the
 * request, either queued with a callback or blocking. Each send derives a client from the shared
 * one with 5 second connect and read timeouts, so probes fail fast while the shared client keeps
 * its own settings.
 */
package okhttp3.dnsoverhttps;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import network.HttpClientProvider;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The app's small OkHttp helper for start-up discovery (DoH lookups and the /ok.txt probe of a
 * candidate line): {@code OkHttpUtils.builder().url(u).addHeader(k, v).get().async(cb)} or
 * {@code ...get().isUrlAvailable()}. Callbacks run on OkHttp's thread, not the main thread.
 */
public final class OkHttpUtils {

    /** Result of an async call: the body text, or the error message. */
    public interface ICallBack {

        void onSuccessful(Call call, String response);

        void onFailure(Call call, String error);
    }

    /**
     * Each helper instance owns its builder, so one chain configures exactly one request; headers
     * added with addHeader accumulate.
     */
    private final Request.Builder request = new Request.Builder();

    private OkHttpUtils() {
    }

    public static OkHttpUtils builder() {
        return new OkHttpUtils();
    }

    public OkHttpUtils url(String url) {
        request.url(url);
        return this;
    }

    public OkHttpUtils addHeader(String name, String value) {
        request.addHeader(name, value);
        return this;
    }

    public OkHttpUtils get() {
        request.get();
        return this;
    }

    private static OkHttpClient client() {
        // newBuilder shares the base client's connection pool and dispatcher, so the shorter
        // timeouts need no pool of their own.
        return HttpClientProvider.getClient().newBuilder()
                .connectTimeout(5, TimeUnit.SECONDS)
                .readTimeout(5, TimeUnit.SECONDS)
                .build();
    }

    /** Sends the request; a non-2xx answer is reported as a failure with its code. */
    public void async(final ICallBack callBack) {
        client().newCall(request.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callBack.onFailure(call, String.valueOf(e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) {
                // try-with-resources closes the response on every path, including the non-2xx
                // return.
                try (Response r = response) {
                    if (!r.isSuccessful()) {
                        callBack.onFailure(call, "HTTP " + r.code());
                        return;
                    }
                    // string() reads the whole body into memory; a read error there is reported
                    // through onFailure.
                    callBack.onSuccessful(call, r.body().string());
                } catch (IOException e) {
                    callBack.onFailure(call, String.valueOf(e.getMessage()));
                }
            }
        });
    }

    /** Blocking probe: true when the URL answers 2xx. Call it off the main thread. */
    public boolean isUrlAvailable() {
        // The request is built inside the resource clause, so an error building or sending it,
        // such as a missing URL or a timeout, yields false as well.
        try (Response response = client().newCall(request.build()).execute()) {
            return response.isSuccessful();
        } catch (Exception e) {
            return false;
        }
    }
}
