/*
 * Holds one reference to the latest screen for the whole application; ToastUtils.init registers
 * one instance for each application object. Creation and resumption both overwrite topActivity,
 * and destruction clears it only when the destroyed screen is the one held. The start, pause, stop
 * and save callbacks are empty because they do not change which screen is referenced.
 */
package app.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Tracks the screen in front, so a toast can be added to that screen's window.
 */
public final class ActivityStack implements Application.ActivityLifecycleCallbacks {
    /** The resumed screen, or null while none is in front. */
    public Activity topActivity;

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // Set on creation as well, so a screen that has not resumed yet already counts as the top
        // one.
        topActivity = activity;
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        topActivity = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Compared by identity: an older screen destroyed after a newer one resumed leaves the
        // newer reference in place.
        if (topActivity == activity) {
            topActivity = null;
        }
    }
}
