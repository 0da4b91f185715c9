/*
 * State shared by ToastDelegate and its two ToastRunnables. It holds the delegate that supplies
 * view, gravity and duration, the ActivityTracker that supplies the window manager, and the
 * showing flag the runnables set. Show and hide run on the main thread: called there, they run at
 * once; otherwise the runnable is posted to mainHandler.
 */
package app.util;

import android.content.ContextWrapper;
import android.os.Handler;
import android.os.Looper;

public final class ToastController2 {
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    public ActivityTracker callbacks;
    public final ToastDelegate delegate;
    /**
     * Kind 1, so running it removes the view and clears showing.
     */
    public final ToastRunnable hideRunnable = new ToastRunnable(this, 1);
    public final String packageName;
    public boolean showing;
    /**
     * Kind 0, so running it adds the delegate's view and sets showing on success.
     */
    public final ToastRunnable showRunnable = new ToastRunnable(this, 0);
    public boolean useOverlayType;

    public ToastController2(ContextWrapper contextWrapper, ToastDelegate toastDelegate) {
        this.delegate = toastDelegate;
        this.packageName = contextWrapper.getPackageName();
    }

    public final void hide() {
        // Nothing happens unless showing is set. Any pending show is dropped first, so a queued
        // show cannot add the view after this hide.
        if (this.showing) {
            Handler handler = mainHandler;
            handler.removeCallbacks(this.showRunnable);
            boolean onMainThread = Looper.myLooper() == Looper.getMainLooper();
            ToastRunnable toastRunnable = this.hideRunnable;
            if (onMainThread) {
                toastRunnable.run();
                return;
            }
            // Removing before posting leaves at most one pending hide in the queue.
            handler.removeCallbacks(toastRunnable);
            handler.post(toastRunnable);
        }
    }
}
