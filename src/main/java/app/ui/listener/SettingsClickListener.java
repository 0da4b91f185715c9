/*
 * Handles the clicks on the settings screen by the type given at construction. Type 0 closes the
 * screen, and 2, 5 and 6 open the about, user agreement and privacy screens. Type 3 shows the
 * clear-cache dialog, 4 asks viewModel for an update check, and any other value shows the log-out
 * dialog. Types 1 and 7 open the account or feedback screen when c_2.f() returns true, and
 * CupPhoneLoginActivity otherwise.
 */
package app.ui.listener;

import android.view.View;

import cc.vod.film.R;

import com.bumptech.glide.c_2;
import com.priletec.shiguang.ui.activity.CupAboutUsActivity;
import com.priletec.shiguang.ui.activity.CupAccountAndSecurityActivity;
import com.priletec.shiguang.ui.activity.CupFeedbackActivity;
import com.priletec.shiguang.ui.activity.CupPhoneLoginActivity;
import com.priletec.shiguang.ui.activity.CupPrivacyAgreementActivity;
import com.priletec.shiguang.ui.activity.CupSettingsActivity;
import com.priletec.shiguang.ui.activity.CupUserAgreementActivity;

import app.video.download.TaskDispatcher;

import dialog.AdDialog;

import app.dispatch.RefreshListener;

public final class SettingsClickListener implements View.OnClickListener {
    public final int type;
    public final CupSettingsActivity activity;

    public SettingsClickListener(CupSettingsActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    public final void onClick(View v) {
        CupSettingsActivity this$0 = activity;
        switch (type) {
            case 0:
                this$0.finish();

                break;
            case 1:
                if (c_2.f()) {
                    this$0.jumpActivity(CupAccountAndSecurityActivity.class);
                } else {
                    this$0.jumpActivity(CupPhoneLoginActivity.class);
                }
                break;
            case 2:
                this$0.jumpActivity(CupAboutUsActivity.class);

                break;
            case 3:
                int i = CupSettingsActivity.DEFAULT_INT;

                // The dialog's callback wraps this listener, and through it the activity, inside a
                // RefreshListener and then a TaskDispatcher.
                AdDialog.build(this$0.mActivity, R.layout.dialog_clean_cache, new TaskDispatcher(new RefreshListener(this, 17), 28)).show(true);
                break;
            case 4:
                this$0.viewModel.checkUpdate(true);

                break;
            case 5:
                this$0.jumpActivity(CupUserAgreementActivity.class);

                break;
            case 6:
                this$0.jumpActivity(CupPrivacyAgreementActivity.class);

                break;
            case 7:
                if (c_2.f()) {
                    this$0.jumpActivity(CupFeedbackActivity.class);
                } else {
                    this$0.jumpActivity(CupPhoneLoginActivity.class);
                }
                break;
            default:
                int i2 = CupSettingsActivity.DEFAULT_INT;

                // Same pieces as the clear-cache dialog but nested the other way: the
                // TaskDispatcher holds this listener and the RefreshListener wraps it.
                AdDialog.build(this$0.mActivity, R.layout.dialog_login_out, new RefreshListener(new TaskDispatcher(this, 23), 22)).show(true);
                break;
        }
    }
}
