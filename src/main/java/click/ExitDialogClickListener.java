/*
 * Closes the dialog on any click, then for kind 1 also hands the leave action to the dispatcher's
 * target.
 */
package click;

import android.view.View;

import app.video.download.TaskDispatcher;
import dialog.AdDialog;
import m2.ActionCallback;

/**
 * The buttons of the "leave before the task is done?" dialog: kind 0 stays; 1 leaves (the
 * target of the dispatcher runs its action). Both close the dialog.
 */
public final class ExitDialogClickListener implements View.OnClickListener {
    public final TaskDispatcher dispatcher;
    public final AdDialog dialog;
    public final int kind;

    public ExitDialogClickListener(TaskDispatcher dispatcher, AdDialog dialog, int kind) {
        this.dispatcher = dispatcher;
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // The dismiss runs only while the dialog is showing, and the kind check below runs either
        // way.
        if (dialog.showing) {
            dialog.dismiss();
        }
        // Any kind other than 1 only closes the dialog. The cast throws ClassCastException if the
        // target is not an ActionCallback.
        if (kind == 1) {
            ((ActionCallback) dispatcher.target).onLogoutClick();
        }
    }
}
