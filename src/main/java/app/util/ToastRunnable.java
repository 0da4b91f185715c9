/*
 * A Runnable that performs one half of the ToastController2 cycle. Kind 0 builds layout params
 * from the delegate and adds its view to the tracker's window manager, then schedules the
 * automatic hide, registers the tracker for lifecycle callbacks and marks the controller showing.
 * Any other kind removes the view, releases the tracker and clears showing. A failed add is only
 * printed and leaves showing false, so a later show can retry.
 */
package app.util;

import android.app.Activity;
import android.os.Build;
import android.view.WindowManager;

public final class ToastRunnable implements Runnable {

    // 0 adds the toast window, any other value removes it
    public final int kind;
    public final ToastController2 controller;

    public ToastRunnable(ToastController2 toastController, int kind) {
        this.kind = kind;
        this.controller = toastController;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                ToastController2 toastController = this.controller;
                WindowManager windowManager = toastController.callbacks.getWindowManager();
                // With no window manager, nothing is added and showing stays false.
                if (windowManager != null) {
                    WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
                    layoutParams.height = -2;
                    layoutParams.width = -2;
                    layoutParams.format = -3;
                    layoutParams.flags = 152;
                    layoutParams.packageName = toastController.packageName;
                    ToastDelegate toastDelegate = toastController.delegate;
                    layoutParams.gravity = toastDelegate.gravity;
                    layoutParams.x = 0;
                    layoutParams.y = 0;
                    layoutParams.verticalMargin = 0.0f;
                    layoutParams.horizontalMargin = 0.0f;
                    layoutParams.windowAnimations = android.R.style.Animation_Toast;
                    // Only the App-based delegate sets a type; the Activity-based one keeps the
                    // LayoutParams default.
                    if (toastController.useOverlayType) {
                        if (Build.VERSION.SDK_INT >= 26) {
                            layoutParams.type = 2038;
                        } else {
                            layoutParams.type = 2003;
                        }
                    }
                    try {
                        windowManager.addView(toastDelegate.view, layoutParams);
                        // Posts an androidx.activity.a_2 built from this runnable and 5, after
                        // 3500 ms when duration is 1 and 2000 ms otherwise; for example, duration
                        // 0 gives 2000 ms.
                        ToastController2.mainHandler.postDelayed(new androidx.activity.a_2(this, 5), toastDelegate.duration == 1 ? 3500 : 2000);
                        ActivityTracker activityTracker = toastController.callbacks;
                        // The tracker gets the controller before it is registered, so its
                        // lifecycle callbacks can reach the controller.
                        activityTracker.controller = toastController;
                        Activity activity = activityTracker.activity;
                        if (activity != null) {
                            // Activity.registerActivityLifecycleCallbacks exists only from API 29,
                            // so earlier versions register on the Application instead.
                            if (Build.VERSION.SDK_INT >= 29) {
                                activity.registerActivityLifecycleCallbacks(activityTracker);
                            } else {
                                activity.getApplication().registerActivityLifecycleCallbacks(activityTracker);
                            }
                        }
                        // Set only after addView and the scheduling succeed, so an add that throws
                        // leaves the toast eligible for another show.
                        toastController.showing = true;
                    } catch (IllegalStateException | WindowManager.BadTokenException e) {
                        e.printStackTrace();
                    }
                }
                return;
            }
            default: {
                ToastController2 toastController = this.controller;
                // The outer try acts as a finally. Whether removal succeeds, throws
                // IllegalArgumentException (which is printed), or throws anything else (which is
                // rethrown), the tracker is released and showing is cleared.
                try {
                    try {
                        WindowManager windowManager = toastController.callbacks.getWindowManager();
                        if (windowManager != null) {
                            windowManager.removeViewImmediate(toastController.delegate.view);
                        }
                    } catch (IllegalArgumentException e) {
                        e.printStackTrace();
                    }
                } catch (Throwable th) {
                    ActivityTracker tracker = toastController.callbacks;
                    tracker.release();
                    toastController.showing = false;
                    throw th;
                }
                ActivityTracker tracker = toastController.callbacks;
                tracker.release();
                toastController.showing = false;
                return;
            }
        }
    }
}
