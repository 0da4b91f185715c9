/*
 * Dispatches the nickname screen's controls by the action fixed at construction. The submit path
 * checks the text of the activity's nickname input, then sends it as an encrypted change request
 * with field nick_name. A ValueResultCallback built with the activity's view model, the nickname
 * and 0 handles the reply.
 */
package app.ui.listener;

import android.text.Editable;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.Gson;
import com.priletec.shiguang.ui.activity.CupChangeNicknameActivity;

import java.util.HashMap;

import request.PostRequest;

import app.callback.MainViewModel;

import app.callback.ValueResultCallback;

import app.util.ToastUtils;

import config.ApiConfig;

import state.LoginState;

import helper.AccountManager;

import helper.CryptoUtils;

// Click handler for the nickname screen; `action` selects the clicked control.
// action 0: close; other: validate the nickname and send it to the server.
public final class NicknameClickListener implements View.OnClickListener {

    private final int action;
    private final CupChangeNicknameActivity activity;

    public NicknameClickListener(CupChangeNicknameActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        CupChangeNicknameActivity activity = this.activity;
        switch (action) {
            case 0:
                activity.finish();
                return;
            default:
                // A missing input view shows the length rule toast, while a null or empty text
                // below returns silently.
                if (activity.nicknameInput == null) {
                    ToastUtils.show("昵称必须是2-16位中文、英文和数字的组合~!");
                    return;
                }
                Editable edt = activity.nicknameInput.getText();
                if (edt == null) {
                    return;
                }
                String nickname = edt.toString();
                if (TextUtils.isEmpty(nickname)) {
                    return;
                }
                // Length counts UTF-16 chars: "ab" passes, while a single letter or 17 chars
                // fails. Only length is checked here, not which characters are used.
                if (nickname.length() < 2 || nickname.length() > 16) {
                    ToastUtils.show("昵称必须是2-16位中文、英文和数字的组合~!");
                    return;
                }
                AccountManager.getInstance().showLoading(activity.mActivity, "正在修改...");
                String url;
                try {
                    // When the login state is expired, the loading indicator is hidden again and
                    // nothing is sent.
                    if (LoginState.isExpired()) {
                        AccountManager.getInstance().hideLoading();
                    } else {
                        url = ApiConfig.getBaseUrl() + "/api/user/change";
                        HashMap<String, String> param = MainViewModel.commonParams();
                        param.put("field", "nick_name");
                        param.put("value", nickname);
                        // The common parameters plus field and value are serialized to JSON,
                        // encrypted, and sent as the data form parameter.
                        String encryption = CryptoUtils.encrypt(new Gson().toJson(param));
                        new PostRequest(url).params("data", encryption, new boolean[0])
                                .execute(new ValueResultCallback(activity.viewModel, nickname, 0));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    activity.viewModel.rechargeLiveData.postValue(null);
                }
                return;
        }
    }
}
