/*
 * Keeps the platform Dialog of a layout dialog, whether it is showing, and its cancelable setting;
 * the setter copies that setting onto the dialog whenever one exists.
 */
package app.dialog;

import android.app.Dialog;

/**
 * Base of the app's layout dialogs: the platform dialog behind it and whether it is showing.
 */
public abstract class AdController {
    /** The platform dialog; null until shown. */
    public Dialog dialog;
    /** True from showing until the dialog is dismissed. */
    public boolean showing;
    /** Whether back and a touch outside close the dialog. */
    public boolean cancelable = true;

    /**
     * The value is stored even while no dialog exists; an existing dialog gets the same value for
     * back-press cancel and for outside-touch cancel.
     */
    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        if (dialog != null) {
            dialog.setCancelable(cancelable);
            dialog.setCanceledOnTouchOutside(cancelable);
        }
    }

    /**
     * Does nothing while no dialog exists; the showing flag is not changed here.
     */
    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
