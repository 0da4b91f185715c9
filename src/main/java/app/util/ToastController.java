/*
 * Shared state for showing toasts: the app, the activity source, the last toast and the message,
 * plus a kind-0 DispatchTask that reads them all to show the message.
 */
package app.util;

import android.os.Handler;
import android.os.Looper;

import com.priletec.shiguang.base.App;

import toaster.ToastStrategy;

import java.lang.ref.WeakReference;

public final class ToastController implements ToastStrategy {
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    public App app;
    public ActivityStack toast;
    public WeakReference toastRef;
    public CallbackHub hub;
    /**
     * Volatile, so a message set on one thread is seen when the task runs on another.
     */
    public volatile String message;
    public final DispatchTask task = new DispatchTask(this, 0);
}
