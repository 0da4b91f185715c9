package app.ui.listener;

import android.text.TextUtils;
import android.view.View;

import com.priletec.shiguang.ui.activity.CupPlayVideoAdActivity;

import app.util.ToastUtils;

// Click handler for the video ad screen; `action` selects the clicked control.
// action 0: close; other: open the ad link when one is set.
public final class PlayVideoAdClickListener implements View.OnClickListener {

    private final int action;
    private final CupPlayVideoAdActivity activity;

    public PlayVideoAdClickListener(CupPlayVideoAdActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        CupPlayVideoAdActivity activity = this.activity;
        switch (action) {
            case 0:
                activity.finish();
                return;
            default:
                // An empty or null link makes the click do nothing.
                if (!TextUtils.isEmpty(activity.advLink)) {
                    ToastUtils.openLink(activity.mActivity, activity.advLink);
                }
                return;
        }
    }
}
