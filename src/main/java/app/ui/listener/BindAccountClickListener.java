/*
 * Handles the two buttons of the withdraw-account binding screen, chosen by clickAction: 0 closes
 * the activity, and any other value validates the name and account fields, stores them per account
 * type, posts a success event over EventBus and schedules a follow-up task.
 */
package app.ui.listener;

import android.text.Editable;
import android.text.TextUtils;
import android.view.View;

import com.priletec.shiguang.ui.activity.CupBindWithdrawAccountActivity;

import app.util.DispatchTask;
import app.util.ToastUtils;
import event.MessageEvent;

public final class BindAccountClickListener implements View.OnClickListener {

	public final CupBindWithdrawAccountActivity activity;
	public final int clickAction;

	public BindAccountClickListener(CupBindWithdrawAccountActivity activity, int clickAction) {
        this.clickAction = clickAction;
        this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (clickAction){
			case 0:
				activity.finish();
				break;
			default:
				Editable nameEditable = activity.nameEdit.getText();
				// A null Editable from either field ends the click silently with no toast; only an
				// empty string gets a toast.
				if (nameEditable != null) {
					String userName = nameEditable.toString();
					if (TextUtils.isEmpty(userName)) {
						ToastUtils.show("请输入姓名");
						return;
					}

					Editable accountEditable = activity.accountEdit.getText();
					if (accountEditable != null) {
						String userAccount = accountEditable.toString();
						if (TextUtils.isEmpty(userAccount)) {
							ToastUtils.show("请输入账号信息");
							return;
						}

						// Only the "wx" and "ali" types persist anything; any other accountType
						// skips storage but still shows the success toast and posts the event.
						if (TextUtils.equals("wx", activity.accountType)) {
							kotlin.collections.PrefUtils.put(userName, "dy_wx_name");
							kotlin.collections.PrefUtils.put(userAccount, "dy_wx_acc");
						} else if (TextUtils.equals("ali", activity.accountType)) {
							kotlin.collections.PrefUtils.put(userName, "dy_ali_name");
							kotlin.collections.PrefUtils.put(userAccount, "dy_ali_acc");
						}

						ToastUtils.show("添加成功");

						MessageEvent messageEvent = new MessageEvent();
						messageEvent.type = "msg_type_add_account_success";
						org.greenrobot.eventbus.EventBus.getDefault().post(messageEvent);

						// Posted through the confirm view 500 ms later, after the toast and event
						// have already gone out.
						activity.confirmView.postDelayed(new DispatchTask(this, 17), 500);
					}
				}
		}
	}
}
