/*
 * Picks the window manager for a toast and, while registered as lifecycle callbacks, hides the
 * current controller when the tracked screen pauses or is destroyed. A caller sets activity or
 * application, registers this object, shows the toast through controller, and calls release once
 * the toast is down. release clears controller and unregisters. When both activity and application
 * are set, activity wins.
 */
package app.util;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.WindowManager;

/**
 * The window a toast is added to: the screen's own window, or the application's overlay. While
 * registered it takes the toast down when its screen pauses or goes away.
 */
public final class ActivityTracker implements Application.ActivityLifecycleCallbacks {
    public Activity activity;
    public Application application;
    /** The toast on screen, set while it is shown. */
    public ToastController2 controller;

    /** The window manager to add the toast to, or null when the screen is gone. */
    public final WindowManager getWindowManager() {
        if (activity != null) {
            // A finishing or destroyed screen has no usable window, so null tells the caller not
            // to add the toast.
            if (activity.isFinishing() || activity.isDestroyed()) {
                return null;
            }
            return activity.getWindowManager();
        }
        if (application != null) {
            return (WindowManager) application.getSystemService(Context.WINDOW_SERVICE);
        }
        return null;
    }

    /** Stops tracking the screen once the toast is down. */
    public final void release() {
        controller = null;
        if (activity == null) {
            return;
        }
        // From API 29 callbacks can be unregistered on the screen itself. Earlier levels only have
        // the application-wide list, so the same object is removed there.
        if (Build.VERSION.SDK_INT >= 29) {
            activity.unregisterActivityLifecycleCallbacks(this);
        } else {
            activity.getApplication().unregisterActivityLifecycleCallbacks(this);
        }
    }

    private void hideFor(Activity which) {
        // Events from other screens are ignored. After release, controller is null, so late pause
        // or destroy events do nothing.
        if (which == activity && controller != null) {
            controller.hide();
        }
    }

    @Override
    public void onActivityCreated(Activity which, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity which) {
    }

    @Override
    public void onActivityResumed(Activity which) {
    }

    @Override
    public void onActivityPaused(Activity which) {
        hideFor(which);
    }

    @Override
    public void onActivityStopped(Activity which) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity which, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity which) {
        hideFor(which);
    }
}
