/*
 * A Handler wrapper that forwards each message to the wrapped handler. It prints rather than
 * rethrows a BadTokenException or IllegalStateException raised while handling, so such a failure
 * does not propagate out of the message loop.
 */
package app.util;

import android.os.Handler;
import android.os.Message;
import android.view.WindowManager;

public final class SafeHandler extends Handler {
    public final Handler delegate;

    public SafeHandler(Handler handler) {
        this.delegate = handler;
    }

    @Override
    public final void handleMessage(Message message) {
        try {
            this.delegate.handleMessage(message);
        } catch (WindowManager.BadTokenException | IllegalStateException e) {
            e.printStackTrace();
        }
    }
}
