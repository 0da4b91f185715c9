/*
 * Binds a dialog's views from values fixed at construction; the force flag decides whether the
 * later button shows and whether tapping update also closes the dialog.
 */
package update;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import cc.vod.film.R;

import app.util.ToastUtils;
import dialog.AdDialog;
import dialog.AdViewBinder;

/**
 * Fills the new-version dialog: the version, what is new, an update button that opens the
 * download address and, unless the update is forced, a button to update later.
 */
public final class UpdateDialogBinder implements AdViewBinder {
    public final String versionCode;
    public final String versionInfo;
    /** 1 when the update is forced: the dialog cannot be put off. */
    public final int force;
    public final Activity activity;
    public final String downloadUrl;

    public UpdateDialogBinder(String versionCode, String versionInfo, int force, Activity activity, String downloadUrl) {
        this.versionCode = versionCode;
        this.versionInfo = versionInfo;
        this.force = force;
        this.activity = activity;
        this.downloadUrl = downloadUrl;
    }

    @Override
    public void bindView(AdDialog dialog, View view) {
        ((TextView) view.findViewById(R.id.tv_update_version)).setText("V" + versionCode);
        ((TextView) view.findViewById(R.id.tv_update_info)).setText(versionInfo);
        View later = view.findViewById(R.id.tv_negative);
        // Any force value other than 1 leaves the later button visible, so 0 and 2 both let the
        // user put the update off.
        later.setVisibility(force == 1 ? View.GONE : View.VISIBLE);
        // The listener is set even when the button is hidden; a GONE view cannot be tapped, so it
        // only acts when the update is optional.
        later.setOnClickListener(v -> dialog.dismiss());
        view.findViewById(R.id.tv_positive).setOnClickListener(v -> {
            ToastUtils.openLink(activity, downloadUrl);
            // A forced dialog stays open after the link is opened, so returning to the app finds
            // it still showing.
            if (force != 1) {
                dialog.dismiss();
            }
        });
    }
}
