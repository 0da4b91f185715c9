/*
 * Both the view and the dialog button callbacks lead to the same run step; the dialog form first
 * dismisses the system dialog that was clicked.
 */
package listener;

import android.content.DialogInterface;
import android.view.View;

import com.priletec.shiguang.ui.activity.CupHomeActivity;

import dialog.AdDialog;
import manager.AppManager;

/**
 * The positive button of a dialog: with an {@link AdDialog} host it closes that dialog (the notice
 * dialog's "OK"); with the home screen as host it is the "leave the app?" confirmation and closes
 * every open screen.
 */
public final class DialogClickListener implements View.OnClickListener, DialogInterface.OnClickListener {
    public final Object host;
    public final int kind;

    public DialogClickListener(Object host, int kind) {
        this.host = host;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        run();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        run();
    }

    /**
     * Chooses by the runtime type of host; a host that is neither type makes the click do nothing.
     */
    private void run() {
        if (host instanceof AdDialog) {
            AdDialog dialog = (AdDialog) host;
            if (dialog.showing) {
                dialog.dismiss();
            }
        } else if (host instanceof CupHomeActivity) {
            // pop takes the newest screen first, and the isEmpty check keeps pop from throwing on
            // an empty stack; the home screen is finished last.
            while (!AppManager.activityStack.isEmpty()) {
                AppManager.activityStack.pop().finish();
            }
            ((CupHomeActivity) host).finish();
        }
    }
}
