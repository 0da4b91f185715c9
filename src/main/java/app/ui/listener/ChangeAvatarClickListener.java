/*
 * Handles the two controls of the avatar screen, chosen by the action given at construction. The
 * submit path reads the activity's selected avatar, shows a loading indicator, then posts an
 * encrypted change request. A ValueResultCallback built with the activity's view model, the avatar
 * name and 2 handles the reply, not this class.
 */
package app.ui.listener;

import android.view.View;

import com.google.gson.Gson;
import com.priletec.shiguang.ui.activity.CupChangeAvatarActivity;

import java.util.HashMap;

import request.PostRequest;

import app.callback.MainViewModel;

import app.callback.ValueResultCallback;

import app.util.ToastUtils;

import config.ApiConfig;

import state.LoginState;

import helper.AccountManager;

import helper.CryptoUtils;

// Click handler for the avatar screen; `action` selects the clicked control.
// action 0: close; other: send the selected avatar to the server.
public final class ChangeAvatarClickListener implements View.OnClickListener {

    private final int action;
    private final CupChangeAvatarActivity activity;

    public ChangeAvatarClickListener(CupChangeAvatarActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        CupChangeAvatarActivity activity = this.activity;
        switch (action) {
            case 0:
                activity.finish();
                return;
            default:
                // Without a selection a toast is shown, and neither the loading indicator nor a
                // request follows.
                if (activity.selectedAvatar == null) {
                    ToastUtils.show("请先选择头像~");
                    return;
                }
                AccountManager.getInstance().showLoading(activity.mActivity, "正在修改...");
                String avatarName = activity.selectedAvatar.getAvatarName();
                String url;
                try {
                    // When the login state is expired, the indicator just shown is hidden again
                    // and no request goes out.
                    if (LoginState.isExpired()) {
                        AccountManager.getInstance().hideLoading();
                    } else {
                        url = ApiConfig.getBaseUrl() + "/api/user/change";
                        // The shared common parameters gain field portrait and the avatar name as
                        // value. The map is serialized to JSON by Gson, encrypted, and sent as the
                        // single data form parameter.
                        HashMap<String, String> param = MainViewModel.commonParams();
                        param.put("field", "portrait");
                        param.put("value", avatarName);
                        String encryption = CryptoUtils.encrypt(new Gson().toJson(param));
                        new PostRequest(url).params("data", encryption, new boolean[0])
                                .execute(new ValueResultCallback(activity.viewModel, avatarName, 2));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    activity.viewModel.giftLiveData.postValue(null);
                }
                return;
        }
    }
}
