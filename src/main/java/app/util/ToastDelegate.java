/*
 * A ToastApi implementation that shows its view by adding it to a window through ToastController2
 * rather than through the system toast queue. The Activity constructor keeps the default window
 * type, while the App constructor asks for an overlay type. show and cancel go through the
 * controller, whose runnables read this object's view, gravity and duration. setView must
 * therefore supply the view before show.
 */
package app.util;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.priletec.shiguang.base.App;

import toast.ToastApi;

public final class ToastDelegate implements ToastApi {
    /**
     * 0 for the Activity constructor and 1 for App; cancel and show run identical code for both.
     */
    public final int kind;
    public final ToastController2 controller;
    /**
     * ToastRunnable reads this value: 1 keeps the window for 3500 ms, and any other value for 2000
     * ms.
     */
    public int duration;
    /**
     * Stays 0 until setGravity is called, after which it is always 17.
     */
    public int gravity;
    public TextView textView;
    public View view;

    public ToastDelegate(Activity activity) {
        this.kind = 0;
        ToastController2 toastController = new ToastController2(activity, this);
        // With this false, ToastRunnable leaves the layout type at its default.
        toastController.useOverlayType = false;
        ActivityTracker activityTracker = new ActivityTracker();
        activityTracker.activity = activity;
        toastController.callbacks = activityTracker;
        this.controller = toastController;
    }

    @Override
    public final void cancel() {
        switch (this.kind) {
            case 0:
                this.controller.hide();
                return;
            default:
                this.controller.hide();
                return;
        }
    }

    @Override
    public final void setDuration(int duration) {
        this.duration = duration;
    }

    @Override
    public final void setGravity(int gravity, int xOffset, int yOffset) {
        // The requested gravity and both offsets are ignored, and the value 17 is stored whatever
        // is passed.
        this.gravity = 17;
    }

    /**
     * Margins are ignored here; ToastRunnable always sets both margins and both offsets to 0.
     */
    @Override
    public final void setMargin(float horizontalMargin, float verticalMargin) {
    }

    @Override
    public final void setText(CharSequence charSequence) {
        TextView currentTextView = this.textView;
        if (currentTextView == null) {
            return;
        }
        currentTextView.setText(charSequence);
    }

    @Override
    public final void setView(View view) {
        this.view = view;
        if (view == null) {
            this.textView = null;
            return;
        }
        // Caches the TextView that j_2.a returns for the view, which setText later writes to.
        this.textView = androidx.media3.exoplayer.audio.j_2.a(view);
    }

    @Override
    public final void show() {
        switch (this.kind) {
            case 0: {
                ToastController2 toastController = this.controller;
                // A show while already showing is ignored. Off the main thread, any pending copy
                // of the show runnable is removed before posting, so repeated calls queue only
                // one.
                if (!toastController.showing) {
                    boolean onMainThread = Looper.myLooper() == Looper.getMainLooper();
                    ToastRunnable toastRunnable = toastController.showRunnable;
                    if (onMainThread) {
                        toastRunnable.run();
                        return;
                    }
                    Handler handler = ToastController2.mainHandler;
                    handler.removeCallbacks(toastRunnable);
                    handler.post(toastRunnable);
                    return;
                }
                return;
            }
            default: {
                ToastController2 toastController = this.controller;
                if (!toastController.showing) {
                    boolean onMainThread = Looper.myLooper() == Looper.getMainLooper();
                    ToastRunnable toastRunnable = toastController.showRunnable;
                    if (onMainThread) {
                        toastRunnable.run();
                        return;
                    }
                    Handler handler = ToastController2.mainHandler;
                    handler.removeCallbacks(toastRunnable);
                    handler.post(toastRunnable);
                    return;
                }
                return;
            }
        }
    }

    public ToastDelegate(App app) {
        this.kind = 1;
        ToastController2 toastController = new ToastController2(app, this);
        // ToastRunnable then sets window type 2038 on API 26 and above, and 2003 below that.
        toastController.useOverlayType = true;
        ActivityTracker activityTracker = new ActivityTracker();
        activityTracker.application = app;
        toastController.callbacks = activityTracker;
        this.controller = toastController;
    }
}
