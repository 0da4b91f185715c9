/*
 * A main-looper handler: every message invalidates the referenced view, whatever its what code. A
 * message sent from any thread still redraws on the UI thread.
 */
package handler;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import java.lang.ref.WeakReference;

/**
 * Redraws a view when a message arrives; the view schedules the next message after each draw,
 * which keeps an animation running. Only a weak reference is held, so a gone view stops it.
 */
public final class RefreshHandler extends Handler {
    public final WeakReference<View> viewRef;

    public RefreshHandler(View view) {
        super(Looper.getMainLooper());
        this.viewRef = new WeakReference<>(view);
    }

    @Override
    public void handleMessage(Message msg) {
        View view = viewRef.get();
        // Once the view has been collected, a message does nothing, so the redraw loop stops.
        if (view != null) {
            view.invalidate();
        }
    }
}
