/*
 * Drives the password recovery screen of a CupPwdRecoveryActivity: index 0 closes it, 1 requests a
 * verification code, and any other value submits the account together with the code. Both requests
 * validate the account as a phone number or e-mail address and show a loading dialog. Unless
 * LoginState reports a restricted state, they then post encrypted JSON, built from the view
 * model's common parameters, to an API endpoint, with ResultCallback2 handling the response. A
 * failure to build or start a request is logged, and null is posted to a view-model LiveData that
 * differs per request.
 */
package app.ui.listener;

import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.google.gson.Gson;
import com.priletec.shiguang.base.App;
import com.priletec.shiguang.ui.activity.CupPwdRecoveryActivity;

import java.util.HashMap;
import java.util.regex.Pattern;

import config.ApiConfig;
import helper.AccountManager;
import helper.CryptoUtils;
import request.PostRequest;
import state.LoginState;
import app.util.ToastUtils;
import app.callback.MainViewModel;
import app.callback.ResultCallback2;

public final class PwdRecoveryClickListener implements View.OnClickListener {
    public final int index;
    public final CupPwdRecoveryActivity activity;

    public PwdRecoveryClickListener(CupPwdRecoveryActivity cupPwdRecoveryActivity, int index) {
        this.index = index;
        this.activity = cupPwdRecoveryActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        CupPwdRecoveryActivity cupPwdRecoveryActivity = this.activity;
        switch (this.index) {
            case 0:
                cupPwdRecoveryActivity.finish();
                return;
            case 1: {
                // Request a verification code for the entered phone number or e-mail
                EditText phoneInput = cupPwdRecoveryActivity.phoneInput;
                // A missing input view returns silently here, while the verify branch shows a
                // toast in the same case.
                if (phoneInput == null) {
                    return;
                }
                Editable phoneText = phoneInput.getText();
                if (phoneText == null) {
                    ToastUtils.show("请输入正确的手机号/邮箱~!");
                    return;
                }
                String account = phoneText.toString();
                if (!Pattern.matches("(\\+\\d+)?1[3456789]\\d{9}$", account) && !Pattern.matches("\\w+@\\w+\\.[a-z]+(\\.[a-z]+)?", account)) {
                    ToastUtils.show("请输入正确的手机号/邮箱~!");
                    return;
                }
                AccountManager.getInstance().getClass();
                AccountManager.showLoading(cupPwdRecoveryActivity.activity);
                MainViewModel mainViewModel = cupPwdRecoveryActivity.viewModel;
                mainViewModel.getClass();
                try {
                    App app = App.instance;
                    // In the restricted state the loading dialog is dismissed and no request goes
                    // out.
                    if (LoginState.isRestricted()) {
                        AccountManager.getInstance().getClass();
                        AccountManager.dismissLoading();
                    } else {
                        String url = ApiConfig.getBaseUrl() + "/api/user/sendMsg";
                        HashMap params = MainViewModel.commonParams();
                        params.put("phone", account);
                        params.put("type", "2");
                        // The account is sent as "phone" with type "2", and the callback is built
                        // with the value 12.
                        String data = CryptoUtils.encrypt(new Gson().toJson(params));
                        new PostRequest(url).params("data", data, new boolean[0]).execute(new ResultCallback2(mainViewModel, 12));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // A failed code request is reported by posting null to seriesLiveData.
                    mainViewModel.seriesLiveData.postValue(null);
                }
                return;
            }
            default: {
                // Verify the code for the entered phone number or e-mail
                EditText phoneInput = cupPwdRecoveryActivity.phoneInput;
                if (phoneInput == null) {
                    ToastUtils.show("请输入正确的手机号/邮箱~!");
                    return;
                }
                Editable phoneText = phoneInput.getText();
                // A null Editable here, and for the code below, returns without a toast.
                if (phoneText == null) {
                    return;
                }
                String account = phoneText.toString();
                if (!Pattern.matches("(\\+\\d+)?1[3456789]\\d{9}$", account) && !Pattern.matches("\\w+@\\w+\\.[a-z]+(\\.[a-z]+)?", account)) {
                    ToastUtils.show("请输入正确的手机号/邮箱~!");
                    return;
                }
                EditText codeInput = cupPwdRecoveryActivity.codeInput;
                if (codeInput == null) {
                    ToastUtils.show("请输入正确的验证码~!");
                    return;
                }
                Editable codeText = codeInput.getText();
                if (codeText == null) {
                    return;
                }
                String code = codeText.toString();
                // The code is only checked for being non-empty; no length or digit check is made.
                if (TextUtils.isEmpty(code)) {
                    ToastUtils.show("请输入正确的验证码~!");
                    return;
                }
                AccountManager.getInstance().getClass();
                AccountManager.showLoading(cupPwdRecoveryActivity.activity);
                MainViewModel mainViewModel2 = cupPwdRecoveryActivity.viewModel;
                mainViewModel2.getClass();
                try {
                    App app = App.instance;
                    if (LoginState.isRestricted()) {
                        AccountManager.getInstance().getClass();
                        AccountManager.dismissLoading();
                    } else {
                        String url = ApiConfig.getBaseUrl() + "/api/user/findPassword";
                        HashMap params = MainViewModel.commonParams();
                        params.put("phone", account);
                        params.put("code", code);
                        String data = CryptoUtils.encrypt(new Gson().toJson(params));
                        // Account and code go to the findPassword endpoint, and the callback gets
                        // the value 15. A failure here posts null to notifyLiveData instead.
                        new PostRequest(url).params("data", data, new boolean[0]).execute(new ResultCallback2(mainViewModel2, 15));
                    }
                } catch (Exception e2) {
                    e2.printStackTrace();
                    mainViewModel2.notifyLiveData.postValue(null);
                }
                return;
            }
        }
    }
}
