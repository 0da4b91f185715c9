/*
 * Static window tweaks for an Activity, a click logger that names a view by its resource entry,
 * and a SmartUtil scroll check. Each entry point returns early on null.
 */
package com.bumptech.glide;

import android.app.Activity;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.scwang.smart.refresh.layout.util.SmartUtil;

/**
 * The app's window and view helper (an app class; only its package is borrowed): the status and
 * navigation bars of a screen, the click record, and the scrollable-view check.
 */
public final class d_2 {
    private static final String TAG = "ClickStats";

    private d_2() {
    }

    /** Lets the screen's background show through the status bar. */
    public static void r(Activity activity) {
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        // The translucent-status flag is cleared and the bar-background flag is set because the
        // platform applies setStatusBarColor only in that state.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    /** Gives the screen a black navigation bar. */
    public static void o(Activity activity) {
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        // The bar-background flag is needed here too, or setNavigationBarColor has no effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setNavigationBarColor(Color.BLACK);
    }

    /** Records a click on the view (kept in the log, sent nowhere). */
    public static void e(View view) {
        if (view == null) {
            return;
        }
        // A view without an id logs its class's simple name; any other view logs its resource
        // entry name.
        String name = view.getId() == View.NO_ID ? view.getClass().getSimpleName() : describe(view);
        Log.d(TAG, "click " + name);
    }

    private static String describe(View view) {
        try {
            // getResourceEntryName throws for ids that have no resource entry, such as ids made by
            // View.generateViewId. The numeric id is logged instead.
            return view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return String.valueOf(view.getId());
        }
    }

    /** Whether the view scrolls by itself (a list, a scroll view, a pager ...). */
    public static boolean i(View view) {
        return SmartUtil.isScrollableView(view);
    }
}
