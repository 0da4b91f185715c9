/*
 * Handles both clear-cache dialog buttons by first closing the dialog and then, for kind 1 only,
 * confirming through the dispatcher's target.
 */
package click;

import android.view.View;

import app.video.download.TaskDispatcher;
import dialog.AdDialog;
import parser.ImageSizeParser;

/**
 * The buttons of the clear-cache dialog: kind 0 cancels; 1 clears the cache (the target of
 * the dispatcher confirms). Both close the dialog.
 */
public final class ConfirmDialogClickListener implements View.OnClickListener {
    public final TaskDispatcher dispatcher;
    public final AdDialog dialog;
    public final int kind;

    public ConfirmDialogClickListener(TaskDispatcher dispatcher, AdDialog dialog, int kind) {
        this.dispatcher = dispatcher;
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (dialog.showing) {
            dialog.dismiss();
        }
        // Only kind 1 confirms, through the dispatcher's target, which must be an ImageSizeParser;
        // the confirm runs even if the dialog was no longer showing.
        if (kind == 1) {
            ((ImageSizeParser) dispatcher.target).onConfirm();
        }
    }
}
