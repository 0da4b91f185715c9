/*
 * Keeps one app-wide loading dialog in static fields and routes every show and close through
 * runOnMain, so the fields are only touched on the main thread. showLoading finds the activity
 * behind the context. If a dialog is already shown over that activity, only its text changes;
 * otherwise any other dialog is closed and a new one is built. dismissLoading clears both fields
 * and dismisses the window. The other public names are aliases of these two, and getInstance
 * returns an object with no state of its own.
 */
package helper;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Holder of the one loading dialog the screens show while a request runs.
 *
 * <p>Screens show it before a request ({@link #showLoading(Context)} and its other names) and
 * the request's callback closes it. When the request guard ({@code LoginState}) keeps a request
 * from going out, the caller closes it at once through one of the many names below
 * ({@link #dismissLoading()}, {@link #hideLoading()}, {@link #release()}, {@link #onInvalid()} ...).
 * All methods are static and may be reached through {@link #getInstance()} as well; they may be
 * called from any thread.
 */
public final class AccountManager {
    private static final AccountManager INSTANCE = new AccountManager();
    /**
     * Queues work from background threads onto the main thread.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final String DEFAULT_MESSAGE = "加载中...";
    /**
     * Both fields change together: messageView is set while the dialog is built, and both are
     * cleared before any dismiss.
     */
    private static Dialog dialog;
    private static TextView messageView;

    public AccountManager() {
    }

    /**
     * Every instance shares the static state, so calls through this object and static calls act
     * the same.
     */
    public static AccountManager getInstance() {
        return INSTANCE;
    }

    /** Whether the loading dialog is on screen. */
    public static boolean isShowing() {
        // Reads the field directly on the calling thread, without going through runOnMain.
        return dialog != null && dialog.isShowing();
    }

    public static void showLoading(Context context) {
        showLoading(context, DEFAULT_MESSAGE);
    }

    /**
     * Shows the loading dialog with the message over the screen of the given context. A context
     * that is no screen (or a finished one) shows nothing.
     */
    public static void showLoading(Context context, String message) {
        // The activity and the text are resolved on the calling thread; a null or empty message
        // falls back to DEFAULT_MESSAGE.
        final Activity activity = findActivity(context);
        final String text = TextUtils.isEmpty(message) ? DEFAULT_MESSAGE : message;
        runOnMain(() -> {
            // Checked inside the runnable, because a queued action may run after the activity has
            // finished.
            if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
                return;
            }
            // Two requests on the same screen share one dialog, and only the text changes. A
            // dialog owned by another activity is closed first, so at most one exists.
            if (dialog != null && dialog.isShowing() && dialog.getOwnerActivity() == activity) {
                messageView.setText(text);
                return;
            }
            closeDialog();
            dialog = buildDialog(activity, text);
            dialog.show();
        });
    }

    public static void showLoadingMessage(Context context, String message) {
        showLoading(context, message);
    }

    public static void showLoadingWithMessage(Context context, String message) {
        showLoading(context, message);
    }

    public static void init(Context context) {
        showLoading(context);
    }

    public static void attach(Context context) {
        showLoading(context);
    }

    public static void checkAccount(Context context) {
        showLoading(context);
    }

    public static void checkLogin(Context context) {
        showLoading(context);
    }

    /** Closes the loading dialog if one is shown. */
    public static void dismissLoading() {
        runOnMain(AccountManager::closeDialog);
    }

    public static void hideLoading() {
        dismissLoading();
    }

    public static void finishLoading() {
        dismissLoading();
    }

    public static void detach() {
        dismissLoading();
    }

    public static void release() {
        dismissLoading();
    }

    public static void logout() {
        dismissLoading();
    }

    public static void relogin() {
        dismissLoading();
    }

    public static void promptLogin() {
        dismissLoading();
    }

    public static void sync() {
        dismissLoading();
    }

    public static void getUserInfo() {
        dismissLoading();
    }

    public static void onInvalid() {
        dismissLoading();
    }

    public static void onAbnormalEnv() {
        dismissLoading();
    }

    public static void handleRestricted() {
        dismissLoading();
    }

    public static void handleBlocked() {
        dismissLoading();
    }

    public static void notifyRestricted() {
        dismissLoading();
    }

    public static void showRestrictedTip() {
        dismissLoading();
    }

    private static void closeDialog() {
        Dialog current = dialog;
        // The fields are cleared before any early return, so the next show always builds a fresh
        // dialog, even when this one is not dismissed.
        dialog = null;
        messageView = null;
        if (current == null || !current.isShowing()) {
            return;
        }
        Activity owner = current.getOwnerActivity();
        // Dismiss is skipped when the owning activity is already destroyed.
        if (owner != null && owner.isDestroyed()) {
            return;
        }
        current.dismiss();
    }

    private static Dialog buildDialog(Activity activity, String text) {
        Dialog built = new Dialog(activity);
        // Set so that showLoading and closeDialog can compare it through getOwnerActivity.
        built.setOwnerActivity(activity);
        built.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Neither back nor a touch outside closes it; only dismissLoading and its aliases, or a
        // show over another activity, do.
        built.setCancelable(false);
        built.setCanceledOnTouchOutside(false);

        float density = activity.getResources().getDisplayMetrics().density;
        // Sizes are dp times density, e.g. 20 dp at density 2.0 gives 40 px of padding.
        int padding = (int) (20 * density);
        LinearLayout box = new LinearLayout(activity);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        box.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        // Black with alpha 0xCC, about 80 percent opaque.
        background.setColor(0xCC000000);
        background.setCornerRadius(10 * density);
        box.setBackground(background);

        ProgressBar progressBar = new ProgressBar(activity);
        box.addView(progressBar);
        TextView textView = new TextView(activity);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setPadding(0, (int) (10 * density), 0, 0);
        textView.setText(text);
        box.addView(textView);
        // Kept so that a later showLoading over the same activity can change the text without
        // rebuilding.
        messageView = textView;

        built.setContentView(box);
        Window window = built.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // A transparent, undimmed window shows only the rounded box, and the screen behind
            // keeps its brightness.
            window.setDimAmount(0f);
        }
        return built;
    }

    private static Activity findActivity(Context context) {
        Context current = context;
        // Unwraps ContextWrapper layers until an Activity is found. The application context or a
        // null context ends the loop with null, so nothing is shown for them.
        while (current instanceof ContextWrapper) {
            if (current instanceof Activity) {
                return (Activity) current;
            }
            current = ((ContextWrapper) current).getBaseContext();
        }
        return null;
    }

    private static void runOnMain(Runnable action) {
        // On the main thread the action runs at once; elsewhere it is queued. A dismiss made on
        // the main thread can therefore run before a show still waiting in the queue, and that
        // show then appears.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            action.run();
        } else {
            MAIN.post(action);
        }
    }
}
