/*
 * An AdDialog that is shown, cancelable, as soon as create returns. The private constructor makes
 * create the only way to get one, and it hides AdDialog.create.
 */
package dialog;

import android.content.Context;

/**
 * A layout dialog that shows as soon as it is created (the update and sign-in dialogs).
 */
public final class CustomDialog extends AdDialog {

    private CustomDialog(Context context, int layoutId, AdViewBinder binder) {
        super(context, layoutId, binder);
    }

    public static CustomDialog create(Context context, int layoutId, AdViewBinder binder) {
        CustomDialog customDialog = new CustomDialog(context, layoutId, binder);
        customDialog.show(true);
        return customDialog;
    }
}
