/*
 * Dispatches the controls of the gold withdraw screen by the action fixed at construction. The
 * submit path depends on the exchangeInfo chosen earlier by the list item listeners, and on stored
 * preferences for the phone number and withdraw accounts. It hands the resolved values to the
 * activity's submitExchange in the order account type, account name, account, phone.
 */
package app.ui.listener;

import android.text.TextUtils;
import android.view.View;

import cc.vod.film.R;

import com.priletec.shiguang.ui.activity.CupBindWithdrawAccountCenterActivity;
import com.priletec.shiguang.ui.activity.CupGoldWithdrawExchangeActivity;
import com.priletec.shiguang.ui.activity.CupTradeRecordsActivity;

import app.util.ToastUtils;

import app.dispatch.RefreshListener;

import dialog.AdDialog;

import kotlin.collections.PrefUtils;

// Click handler for the gold withdraw/exchange screen; `action` selects the clicked control.
// action 0: close; 1: trade records; 2: submit the selected exchange; 3: withdraw accounts; other: phone number dialog.
public final class GoldWithdrawClickListener implements View.OnClickListener {

    private final int action;
    private final CupGoldWithdrawExchangeActivity activity;

    public GoldWithdrawClickListener(CupGoldWithdrawExchangeActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        CupGoldWithdrawExchangeActivity activity = this.activity;
        switch (action) {
            case 0:
                activity.finish();
                return;
            case 1:
                activity.jumpToActivity(CupTradeRecordsActivity.class);
                return;
            case 2:
                if (activity.exchangeInfo == null) {
                    ToastUtils.show("请选择提现类型~");
                    return;
                }
                // type "2" is paid to a phone number, type "3" to a withdraw account
                if (TextUtils.equals(activity.exchangeInfo.getExchangeType(), "2")) {
                    // A phone exchange sends empty account fields and only the stored phone
                    // number; with no stored number, a toast asks for one first.
                    String phone = (String) PrefUtils.get("", "dy_recharge_phone_num");
                    if (TextUtils.isEmpty(phone)) {
                        ToastUtils.show("请先添加手机号码~");
                        return;
                    } else {
                        activity.submitExchange("", "", "", phone);
                    }
                } else if (TextUtils.equals(activity.exchangeInfo.getExchangeType(), "3")) {
                    // The stored selection picks which stored name and account are used: wx gives
                    // account type 1, and ali gives 2.
                    String selectedWithdrawAccount = (String) PrefUtils.get("", "dy_withdraw_select_acc");
                    String accountType = "";
                    String accountName = "";
                    String account = "";
                    if (TextUtils.equals("wx", selectedWithdrawAccount)) {
                        accountName = (String) PrefUtils.get("", "dy_wx_name");
                        account = (String) PrefUtils.get("", "dy_wx_acc");
                        accountType = "1";
                    }
                    if (TextUtils.equals("ali", selectedWithdrawAccount)) {
                        accountName = (String) PrefUtils.get("", "dy_ali_name");
                        account = (String) PrefUtils.get("", "dy_ali_acc");
                        accountType = "2";
                    }
                    // The request goes out only when both the name and the account are set; either
                    // empty blocks it.
                    if (TextUtils.isEmpty(account) || TextUtils.isEmpty(accountName)) {
                        // Any other stored selection leaves both values empty, so it also ends at
                        // this toast.
                        ToastUtils.show("请先添加提现账号~");
                    } else {
                        // An account exchange sends an empty phone.
                        activity.submitExchange(accountType, accountName, account, "");
                    }
                }
                // An exchange type other than 2 or 3 reaches here without sending anything.
                return;
            case 3:
                activity.jumpToActivity(CupBindWithdrawAccountCenterActivity.class);
                return;
            default:
                // Opens the phone number dialog, passing this listener wrapped in two
                // RefreshListener layers as its handler.
                AdDialog.create(activity.mActivity, R.layout.dialog_put_phone_num, new RefreshListener(new RefreshListener(this, 14), 23)).show(true);
                return;
        }
    }
}
