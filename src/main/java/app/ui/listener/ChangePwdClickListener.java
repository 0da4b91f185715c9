/*
 * Validates the change-password form of a CupChangePwdActivity and submits it, or closes the
 * screen, depending on the index fixed at construction. Checks run in a set order: the old
 * password (only when there is no reset token), then the new password's length, then the
 * confirmation match. The first check that fails shows a toast and stops. A valid form shows a
 * loading dialog and, unless LoginState reports a restricted state, posts encrypted parameters to
 * the password endpoint, with the response going to a ResultCallback2 built from the activity's
 * view model.
 */
package app.ui.listener;

import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.google.gson.Gson;
import com.priletec.shiguang.base.App;
import com.priletec.shiguang.ui.activity.CupChangePwdActivity;

import java.util.HashMap;

import config.ApiConfig;
import helper.AccountManager;
import helper.CryptoUtils;
import request.PostRequest;
import state.LoginState;
import app.util.ToastUtils;
import app.callback.MainViewModel;
import app.callback.ResultCallback2;

public final class ChangePwdClickListener implements View.OnClickListener {
    /**
     * Selects the action: 0 closes the activity, and any other value runs the password change.
     */
    public final int index;
    public final CupChangePwdActivity activity;

    public ChangePwdClickListener(CupChangePwdActivity cupChangePwdActivity, int index) {
        this.index = index;
        this.activity = cupChangePwdActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Editable text;
        CupChangePwdActivity cupChangePwdActivity = this.activity;
        switch (this.index) {
            case 0:
                cupChangePwdActivity.finish();
                return;
            default:
                // The old password is only required when no reset token is present
                String oldPwd;
                if (TextUtils.isEmpty(cupChangePwdActivity.resetToken)) {
                    EditText oldPwdInput = cupChangePwdActivity.oldPwdInput;
                    if (oldPwdInput == null) {
                        ToastUtils.show("请输入原密码~!");
                        return;
                    }
                    Editable oldText = oldPwdInput.getText();
                    if (oldText == null) {
                        ToastUtils.show("请输入原密码~!");
                        return;
                    }
                    oldPwd = oldText.toString();
                    if (TextUtils.isEmpty(oldPwd)) {
                        ToastUtils.show("请输入原密码~!");
                        return;
                    }
                } else {
                    oldPwd = "";
                }
                // A missing input view or Editable is treated as an invalid new password, so the
                // same length toast is shown.
                if (cupChangePwdActivity.newPwdInput == null || (text = cupChangePwdActivity.newPwdInput.getText()) == null) {
                    ToastUtils.show("新密码必须是6-16位~!");
                    return;
                }
                String newPwd = text.toString();
                // Length is counted in chars and both bounds are inclusive: "abcde" (5 chars) and
                // any 17-char string are rejected, while "abcdef" (6) and a 16-char string pass.
                if (TextUtils.isEmpty(newPwd) || newPwd.length() > 16 || newPwd.length() < 6) {
                    ToastUtils.show("新密码必须是6-16位~!");
                    return;
                }
                // Unlike the other checks, a missing confirmation view returns without any toast.
                if (cupChangePwdActivity.confirmPwdInput == null) {
                    return;
                }
                Editable text2 = cupChangePwdActivity.confirmPwdInput.getText();
                if (text2 == null) {
                    ToastUtils.show("两次密码不一致~!");
                    return;
                }
                if (!TextUtils.equals(text2.toString(), newPwd)) {
                    ToastUtils.show("两次密码不一致~!");
                    return;
                }
                // The getClass() result is discarded, so this line only throws if getInstance()
                // returns null.
                AccountManager.getInstance().getClass();
                AccountManager.showLoadingWithMessage(cupChangePwdActivity.activity, "正在修改...");
                MainViewModel mainViewModel = cupChangePwdActivity.viewModel;
                String resetToken = cupChangePwdActivity.resetToken;
                mainViewModel.getClass();
                try {
                    App app = App.instance;
                    // In the restricted state the dialog opened above is dismissed and no request
                    // is sent.
                    if (LoginState.isRestricted()) {
                        AccountManager.getInstance().getClass();
                        AccountManager.dismissLoading();
                    } else {
                        String url = ApiConfig.getBaseUrl() + "/api/user/password";
                        HashMap params = MainViewModel.commonParams();
                        params.put("old_pwd", oldPwd);
                        params.put("pwd", newPwd);
                        params.put("reset_token", resetToken);
                        // The common parameters plus old_pwd, pwd and reset_token are serialised
                        // to JSON with Gson, encrypted, and sent as the single form field "data".
                        // The callback is built with the view model and the value 18, while
                        // PwdRecoveryClickListener uses 12 and 15 for its requests.
                        String data = CryptoUtils.encrypt(new Gson().toJson(params));
                        new PostRequest(url).params("data", data, new boolean[0]).execute(new ResultCallback2(mainViewModel, 18));
                    }
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    mainViewModel.adLiveData.postValue(null);
                    return;
                }
        }
    }
}
