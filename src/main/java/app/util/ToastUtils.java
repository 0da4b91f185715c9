/*
 * Shows toasts through one static ToastController and opens a few screens. init builds the
 * controller for the current application object, with a fresh CallbackHub and an ActivityStack
 * registered for lifecycle events. show rebuilds it when the application object has changed,
 * stores the newest text and runs the controller's task on the main thread. Before that it drops a
 * still-queued run, so only the last message posted is shown. The link and navigation helpers
 * resolve relative links against the API base URL and start activities, adding a new-task flag
 * when the context is not a screen.
 */
package app.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.text.TextUtils;

import com.priletec.shiguang.base.App;
import com.priletec.shiguang.ui.activity.CupHomeActivity;
import com.priletec.shiguang.ui.activity.CupPhoneLoginActivity;

import config.ApiConfig;

/**
 * Toasts and the small page shortcuts that go with them. A toast goes through the
 * {@link ToastController} (the toast strategy): the newest message replaces the one on screen.
 */
public final class ToastUtils {
    /**
     * Replaced only inside the synchronized init; show reads it without taking the lock.
     */
    private static ToastController controller;

    private ToastUtils() {
    }

    /** Sets up the toast strategy for the application of the given context (once). */
    public static synchronized void init(Context context) {
        if (context == null) {
            return;
        }
        Context appContext = context.getApplicationContext();
        // Falls back to App.instance when the application context is not of type App.
        App app = appContext instanceof App ? (App) appContext : App.instance;
        // Set up again only for another application object (a test host starts a new one per test).
        if (app == null || (controller != null && controller.app == app)) {
            return;
        }
        ToastController created = new ToastController();
        created.app = app;
        created.hub = new CallbackHub();
        ActivityStack stack = new ActivityStack();
        // A new stack is registered on each new application object and kept in the controller's
        // toast field.
        app.registerActivityLifecycleCallbacks(stack);
        created.toast = stack;
        controller = created;
    }

    /** Shows the text; empty text shows nothing. */
    public static void show(CharSequence text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        // A controller built for an earlier application object is replaced before use.
        if (controller == null || controller.app != App.instance) {
            init(App.instance);
        }
        // Read into a local, so an init on another thread cannot swap the controller between the
        // null check and the calls below.
        ToastController current = controller;
        if (current == null) {
            return;
        }
        current.message = text.toString();
        // Removing a pending run first means rapid calls from background threads leave at most one
        // run queued, and it shows whatever message was stored last.
        ToastController.mainHandler.removeCallbacks(current.task);
        // On the main thread the task runs at once; on any other thread it is posted to the main
        // handler.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            current.task.run();
        } else {
            ToastController.mainHandler.post(current.task);
        }
    }

    public static void show(Object value) {
        if (value != null) {
            show(String.valueOf(value));
        }
    }

    public static void show(int resId) {
        App app = App.instance;
        if (app != null) {
            show(app.getString(resId));
        }
    }

    public static void showToast(CharSequence text) {
        show(text);
    }

    public static void showToast(Object value) {
        show(value);
    }

    public static void showMessage(Context context, String message) {
        show(message);
    }

    /** The link as a full address: a path of the API host gets the base URL in front. */
    public static String fullUrl(String link) {
        if (TextUtils.isEmpty(link)) {
            return link;
        }
        String trimmed = link.trim();
        // Absolute http or https links are returned trimmed and otherwise unchanged.
        if (trimmed.startsWith("http://") || trimmed.startsWith("https://")) {
            return trimmed;
        }
        String base = ApiConfig.getBaseUrl();
        // Without a base URL the trimmed path is returned as it is.
        if (TextUtils.isEmpty(base)) {
            return trimmed;
        }
        // Joins with exactly one slash: base "B/" with "/p" gives "B/p", and base "B" with "p"
        // gives "B/p". The two mixed cases are joined as they are.
        if (base.endsWith("/") && trimmed.startsWith("/")) {
            return base + trimmed.substring(1);
        }
        if (!base.endsWith("/") && !trimmed.startsWith("/")) {
            return base + "/" + trimmed;
        }
        return base + trimmed;
    }

    public static String parseUrl(String link) {
        return fullUrl(link);
    }

    /** Opens the link in the browser. */
    public static void openLink(Context context, String link) {
        if (context == null || TextUtils.isEmpty(link)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(fullUrl(link)));
        start(context, intent);
    }

    /** Opens the login screen. */
    public static void openLogin(Context context) {
        if (context != null) {
            start(context, new Intent(context, CupPhoneLoginActivity.class));
        }
    }

    public static void toLogin(Context context) {
        openLogin(context);
    }

    /** The watch task is done by watching videos: the tip says so. */
    public static void showTaskTip(Context context) {
        show("观看视频即可完成任务~");
    }

    /** Type "1" tasks are done by watching videos, so the home tab opens. */
    public static void performPrimaryTask(Context context) {
        openHomeTab(context, "tab_id_home");
    }

    /** Other tasks are listed with their own buttons on the make-money tab. */
    public static void performOtherTask(Context context) {
        openHomeTab(context, "tab_id_make_money");
    }

    private static void openHomeTab(Context context, String tab) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, CupHomeActivity.class);
        intent.putExtra("tab_to_select", tab);
        start(context, intent);
    }

    private static void start(Context context, Intent intent) {
        // A context that is not a screen has no task to join, so startActivity needs
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}
