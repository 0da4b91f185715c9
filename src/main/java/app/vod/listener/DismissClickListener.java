/*
 * Closes the given dialog when the button carrying this listener is tapped.
 */
package app.vod.listener;

import android.view.View;

import dialog.AdDialog;

/** A cancel or close button of a dialog: closes it (kind tells which dialog; all close). */
public final class DismissClickListener implements View.OnClickListener {
    public final AdDialog dialog;
    public final int kind;

    public DismissClickListener(AdDialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // Only a showing dialog is dismissed, so a repeated tap after closing does nothing.
        if (dialog.showing) {
            dialog.dismiss();
        }
    }
}
