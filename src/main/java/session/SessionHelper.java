/*
 * Holds the step taken after a sign-out.
 */
package session;

import android.content.Context;

import app.util.ToastUtils;

/**
 * What follows a sign-out once the stored login is cleared and the event is posted.
 */
public final class SessionHelper {
    private SessionHelper() {
    }

    /** Opens the login screen. */
    public static void onLogout(Context context) {
        // Only navigates to the login screen; clearing the stored login is done before this call.
        ToastUtils.toLogin(context);
    }
}
