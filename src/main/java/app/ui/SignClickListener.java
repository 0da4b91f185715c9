/*
 * Decides what a sign-in tap does: it opens login, shows the already-signed toast, or sends the
 * sign-in task through the fragment's view model.
 */
package app.ui;

import android.text.TextUtils;
import android.view.View;

import app.util.ToastUtils;

/**
 * The sign-in button of the make-money tab. Signing in is the daily task "1": it is logged like any other task
 * (taskLog), and the result comes back through taskLogLiveData, which pays the coins and reloads the task list.
 * Guests are sent to the login screen; a day already signed only gets a toast.
 */
public final class SignClickListener implements View.OnClickListener {
    public final MakeMoneyFragment owner;

    public SignClickListener(MakeMoneyFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        // When c_2.f() is false, the login screen opens and no task is logged.
        if (!com.bumptech.glide.c_2.f()) {
            ToastUtils.openLogin(owner.context);
            return;
        }
        // A missing signInfo does not block the request. Only a task finish of "1" counts as
        // already signed today, and TextUtils.equals also accepts a null value here.
        if (owner.signInfo != null && TextUtils.equals("1", owner.signInfo.getTaskFinish())) {
            ToastUtils.show("今日已签到");
            return;
        }
        owner.viewModel.taskLog("1", "", "0");
    }
}
