/*
 * Closes the confirm dialog from its negative button without running any confirm action.
 */
package app.vod.listener;

import android.view.View;

import dialog.AdDialog;

/** The negative button of a confirm dialog: closes it, nothing else. */
public final class NegativeClickListener implements View.OnClickListener {
    public final AdDialog dialog;
    public final int kind;

    public NegativeClickListener(AdDialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // The showing check makes a second tap on a closed dialog do nothing.
        if (dialog.showing) {
            dialog.dismiss();
        }
    }
}
