/*
 * One click listener serves several views of the withdrawal-account center screen, and the action
 * passed to the constructor picks what a click does. Actions 1 and 3 record the selected account
 * type, "wx" or "ali", on the activity and move the selected background between the two layouts.
 * Actions 2 and 4 open the binding screen with that type in a bundle. Any other action confirms
 * the choice: it checks the stored details for the type, saves the selection, posts an EventBus
 * message and closes the screen.
 */
package app.ui.listener;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import cc.vod.film.R;

import com.priletec.shiguang.ui.activity.CupBindWithdrawAccountActivity;
import com.priletec.shiguang.ui.activity.CupBindWithdrawAccountCenterActivity;

import event.MessageEvent;
import app.util.ToastUtils;

public final class BindAccountClickListener2 implements View.OnClickListener {
    public final CupBindWithdrawAccountCenterActivity activity;
    public final int action;

    public BindAccountClickListener2(CupBindWithdrawAccountCenterActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public final void onClick(View v) {
        final CupBindWithdrawAccountCenterActivity activity = this.activity;
        // Action 0 closes the screen without saving anything. Negative values and values above 4
        // fall through to the confirm branch.
        switch (action) {
            case 0:
                activity.finish();
                break;
            case 1:
                activity.accountType = "wx";
                activity.wxLayout.setBackgroundResource(R.drawable.shape_bg_item_bind_account_sel);
                activity.aliLayout.setBackgroundResource(R.drawable.shape_bg_item_bind_account);
                break;
            case 2:
                final Bundle bundle = new Bundle();
                bundle.putString("type", "wx");
                activity.openActivityWithBundle(CupBindWithdrawAccountActivity.class, bundle);
                break;
            case 3:
                activity.accountType = "ali";
                activity.wxLayout.setBackgroundResource(R.drawable.shape_bg_item_bind_account);
                activity.aliLayout.setBackgroundResource(R.drawable.shape_bg_item_bind_account_sel);
                break;
            case 4:
                final Bundle bundle2 = new Bundle();
                bundle2.putString("type", "ali");
                activity.openActivityWithBundle(CupBindWithdrawAccountActivity.class, bundle2);
                break;
            default:
                // An empty type means neither option was tapped yet; the toast and return leave
                // the screen open for another try.
                if (TextUtils.isEmpty(activity.accountType)) {
                    ToastUtils.show("请选择提现账号~");
                    return;
                }

                if (TextUtils.equals("wx", activity.accountType)) {
                    // Both preference values read for the "wx" type must be non-empty; otherwise
                    // the selection is not saved and the screen stays open.
                    final String wx_name = (String) kotlin.collections.PrefUtils.get("", "dy_wx_name");
                    final String wx_acc = (String) kotlin.collections.PrefUtils.get("", "dy_wx_acc");
                    if (TextUtils.isEmpty(wx_name) || TextUtils.isEmpty(wx_acc)) {
                        ToastUtils.show("请完善提现账号信息~");
                        return;
                    }
                    // The chosen type is stored under "dy_withdraw_select_acc" only after its
                    // details pass the check above.
                    kotlin.collections.PrefUtils.put(activity.accountType, "dy_withdraw_select_acc");
                }
                if (TextUtils.equals("ali", activity.accountType)) {
                    final String ali_name = (String) kotlin.collections.PrefUtils.get("", "dy_ali_name");
                    final String ali_acc = (String) kotlin.collections.PrefUtils.get("", "dy_ali_acc");
                    if (TextUtils.isEmpty(ali_name) || TextUtils.isEmpty(ali_acc)) {
                        ToastUtils.show("请完善提现账号信息~");
                        return;
                    }
                    kotlin.collections.PrefUtils.put(activity.accountType, "dy_withdraw_select_acc");
                }

                // Only a validated choice gets this far. A non-empty type other than "wx" or "ali"
                // skips both checks and also reaches the event and finish.
                final MessageEvent event = new MessageEvent();
                event.type = "msg_type_add_account_select";
                org.greenrobot.eventbus.EventBus.getDefault().post(event);

                activity.finish();
                break;
        }
    }
}
