/*
 * Handles a click on one of an AdDialog's two buttons. Both buttons close the dialog if it is
 * showing, and the positive one then calls onConfirm on the owning ItemClickListener's target,
 * which must implement ImageSizeParser.
 */
package studio;

import android.view.View;

import dialog.AdDialog;

import parser.ImageSizeParser;

// type 0 is the negative button, any other value the positive one.
public final class DialogClickListener implements View.OnClickListener {
    public final int type;
    public final ItemClickListener owner;
    public final AdDialog dialog;

    public DialogClickListener(ItemClickListener owner, AdDialog dialog, int type) {
        this.type = type;
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        switch (type) {
            case 0:
                // The showing check keeps dismiss from running on a dialog that is already closed.
                if (dialog.showing) {
                    dialog.dismiss();
                }
                break;
            default:
                if (dialog.showing) {
                    dialog.dismiss();
                }
                ((ImageSizeParser) owner.target).onConfirm();
                break;
        }
    }
}
