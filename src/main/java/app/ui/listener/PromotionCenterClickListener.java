/*
 * Each instance is bound to one action value, so a single class serves every control on the
 * screen. Every value above 2 takes the copy path.
 */
package app.ui.listener;

import android.view.View;

import com.priletec.shiguang.ui.activity.CupPromotionCenterActivity;
import com.priletec.shiguang.ui.activity.CupPromotionHistoryActivity;
import com.priletec.shiguang.ui.activity.CupShareActivity;

import app.util.ToastUtils;

import kotlin.collections.PrefUtils;

import common.AppInfo;

// Click handler for the promotion center; `action` selects the clicked control.
// action 0: close; 1: share screen; 2: promotion history; other: copy the invitation code.
public final class PromotionCenterClickListener implements View.OnClickListener {

    private final int action;
    private final CupPromotionCenterActivity activity;

    public PromotionCenterClickListener(CupPromotionCenterActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        CupPromotionCenterActivity activity = this.activity;
        switch (action) {
            case 0:
                activity.finish();
                return;
            case 1:
                activity.jumpToActivity(CupShareActivity.class);
                return;
            case 2:
                activity.jumpToActivity(CupPromotionHistoryActivity.class);
                return;
            default:
                // The code is read from preferences under invitation_code and copied as is; the
                // confirmation toast shows whether or not a code was stored.
                String invitationCode = (String) PrefUtils.get("", "invitation_code");
                AppInfo.copyText(activity.mActivity, invitationCode);
                ToastUtils.show("邀请码已复制");
                return;
        }
    }
}
