/*
 * Handles two clicks on the download history screen. Type 0 closes the activity, and any other
 * type toggles manage mode. The toggle flips isManaging and the right-hand label, then sets edit
 * mode on the downloading and downloaded fragments, either of which may be null and is then
 * skipped.
 */
package app.ui.listener;

import android.text.TextUtils;
import android.view.View;

import com.priletec.shiguang.ui.activity.CupVodDownloadHistoryActivity;

import app.ui.DownloadedFragment;
import app.ui.DownloadingFragment;

public final class DownloadHistoryClickListener implements View.OnClickListener {
    public final CupVodDownloadHistoryActivity activity;
    public final int type;

    public DownloadHistoryClickListener(CupVodDownloadHistoryActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (type) {
            case 0:
                activity.finish();
                return;
            default:
                // The label itself is the toggle state. If it equals the text set on entering
                // manage mode, manage mode is switched off; otherwise it is switched on. Only the
                // label is checked, so isManaging must be kept in step with it.
                if (TextUtils.equals("取消", activity.tvRight.getText())) {
                    activity.isManaging = false;
                    activity.tvRight.setText("管理");

                    DownloadingFragment adapter = activity.downloadingFragment;
                    if (adapter != null) {
                        adapter.setEditMode(false);
                    }
                    DownloadedFragment helper = activity.downloadedFragment;
                    if (helper != null) {
                        helper.setEditMode(false);
                    }
                    return;
                }
                activity.isManaging = true;
                activity.tvRight.setText("取消");
                DownloadingFragment adapter = activity.downloadingFragment;
                if (adapter != null) {
                    adapter.setEditMode(true);
                }
                DownloadedFragment helper = activity.downloadedFragment;
                if (helper != null) {
                    helper.setEditMode(true);
                    return;
                }
                return;
        }
    }
}
