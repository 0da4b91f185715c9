/*
 * Recolors an AlertDialog's buttons when it is shown: the positive button gets color_accent and
 * the negative button gets color_999999, both resolved through the home activity's context.
 */
package app.ui.listener;

import android.app.AlertDialog;
import android.content.DialogInterface;

import androidx.core.content.ContextCompat;

import cc.vod.film.R;

import com.priletec.shiguang.ui.activity.CupHomeActivity;

public final class DialogButtonColorizer implements DialogInterface.OnShowListener {
    public final CupHomeActivity activity;
    public final AlertDialog dialog;

    public DialogButtonColorizer(CupHomeActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        // This runs in onShow because AlertDialog.getButton returns null before the dialog is
        // created. Both buttons must exist, since the results are used without a null check.
        AlertDialog alertDialog = this.dialog;
        int flag = CupHomeActivity.DEFAULT_FLAG;
        alertDialog.getButton(DialogInterface.BUTTON_POSITIVE)
                .setTextColor(ContextCompat.getColor(activity.context, R.color.color_accent));
        alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE)
                .setTextColor(ContextCompat.getColor(activity.context, R.color.color_999999));
    }
}
