/*
 * Click handler for a dialog's positive button. It dismisses the dialog if it is still showing.
 * Then, by kind, it casts the binder and its target and calls onConfirm or onLogoutClick.
 */
package f1;

import android.view.View;

import app.dispatch.RefreshListener;
import app.video.download.TaskDispatcher;
import dialog.AdDialog;
import m2.ActionCallback;
import parser.ImageSizeParser;

/**
 * The positive button of a one-action dialog: closes the dialog, then runs the action its binder
 * carries. Kind 3: the download-error dialog retries the download (the binder is a
 * {@link TaskDispatcher} whose target confirms); kind 4: a {@link RefreshListener} whose target
 * runs its action; kind 5: a {@link TaskDispatcher} whose target runs its action (the account
 * removal).
 */
public final class DialogButtonListener implements View.OnClickListener {
    public final Object binder;
    public final AdDialog dialog;
    public final int kind;

    public DialogButtonListener(Object binder, AdDialog dialog, int kind) {
        this.binder = binder;
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // Checked so that a dialog already closed is not dismissed again.
        if (dialog.showing) {
            dialog.dismiss();
        }
        // Kind 5, and any value other than 3 or 4, takes the default branch, which expects a
        // TaskDispatcher binder.
        switch (kind) {
            case 3:
                ((ImageSizeParser) ((TaskDispatcher) binder).target).onConfirm();
                break;
            case 4:
                ((ActionCallback) ((RefreshListener) binder).target).onLogoutClick();
                break;
            default:
                ((ActionCallback) ((TaskDispatcher) binder).target).onLogoutClick();
                break;
        }
    }
}
