/*
 * Walks the shared client's dispatcher and cancels every call whose request tag equals the given
 * one; log, debug, track and remove, whatever their names, all do exactly this.
 */
package logging;

import okhttp3.Call;
import okhttp3.Dispatcher;

import network.HttpClientProvider;

/**
 * Cancels the app's requests by tag: a list cancels the cover requests of a recycled row (tagged
 * with its position), a screen its own requests when it closes. The one instance is reachable
 * under the names callers use.
 */
public final class LogUtils {
    /**
     * The three fields hold the same single instance.
     */
    public static final LogUtils instance = new LogUtils();
    public static final LogUtils INSTANCE = instance;
    public static final LogUtils logger = instance;

    private LogUtils() {
    }

    /** Cancels every queued or running request that carries the tag. */
    public void cancelTag(Object tag) {
        if (tag == null) {
            return;
        }
        Dispatcher dispatcher = HttpClientProvider.getClient().dispatcher();
        for (Call call : dispatcher.queuedCalls()) {
            // equals rather than ==, so a position tag boxed as Integer matches any equal Integer;
            // both the waiting queue and the calls in flight are checked.
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
        for (Call call : dispatcher.runningCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }

    public void log(Object tag) {
        cancelTag(tag);
    }

    public void debug(Object tag) {
        cancelTag(tag);
    }

    public void track(Object tag) {
        cancelTag(tag);
    }

    public void remove(Object tag) {
        cancelTag(tag);
    }
}
