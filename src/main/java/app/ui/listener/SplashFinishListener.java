package app.ui.listener;

import android.app.Activity;
import android.content.DialogInterface;

import com.priletec.shiguang.ui.activity.CupSplashActivity;

/**
 * Dialog button handler for the splash screen; every type, including unknown ones, finishes the
 * activity.
 */
public final class SplashFinishListener implements DialogInterface.OnClickListener {
    public final int type;
    public final CupSplashActivity activity;

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        Activity activity = this.activity;
        switch (this.type) {
            case 0:
                activity.finish();
                return;
            case 1:
                activity.finish();
                return;
            default:
                activity.finish();
                return;
        }
    }

    public SplashFinishListener(CupSplashActivity cupSplashActivity, int i) {
        this.type = i;
        this.activity = cupSplashActivity;
    }
}
