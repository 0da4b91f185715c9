/*
 * RequestCall posts this runnable to the main looper, and it picks the callback method by kind.
 */
package s2;

import result.CallbackResult;

/** Delivers a result to a request's callback: kind 1 success, kind 2 error. */
public class CallbackRunnable implements Runnable {

    private final RequestCall call;
    private final CallbackResult result;
    private final int kind;

    public CallbackRunnable(RequestCall call, CallbackResult result, int kind) {
        this.call = call;
        this.result = result;
        this.kind = kind;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void run() {
        // A request made without a callback drops its result silently.
        if (call.callback == null) {
            return;
        }
        // Any kind other than 1 is delivered as an error.
        if (kind == 1) {
            call.callback.onSuccess(result);
        } else {
            call.callback.onError(result);
        }
    }
}
