/*
 * The click listener of both buttons of a confirm dialog, told apart by kind. It always closes the
 * dialog and, for a non-zero kind, calls the listener target's logout action.
 */
package studio;

import android.view.View;

import app.dispatch.RefreshListener;
import dialog.AdDialog;
import m2.ActionCallback;

/**
 * The two buttons of a confirm dialog bound by a {@link RefreshListener} (e.g. the log-out
 * dialog): kind 0 cancels, any other kind runs the action the listener's target stands for.
 * Both close the dialog.
 */
public final class DialogButtonHandler implements View.OnClickListener {
    public final RefreshListener listener;
    public final AdDialog dialog;
    public final int kind;

    public DialogButtonHandler(RefreshListener listener, AdDialog dialog, int kind) {
        this.listener = listener;
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        // Dismissing only while showing avoids closing a dialog that is already gone; it happens
        // first, so the action runs with the dialog closed.
        if (dialog.showing) {
            dialog.dismiss();
        }
        // Assumes the listener's target implements ActionCallback; if it does not, the cast throws
        // a ClassCastException.
        if (kind != 0) {
            ((ActionCallback) listener.target).onLogoutClick();
        }
    }
}
