/*
 * Parses the update-check response the same way as the init one: BaseBean first, then its data
 * field decrypted by CryptoUtils.decrypt and read as an UpdateBean, which is posted to
 * updateLiveData. manual decides only whether an empty result shows the server's msg, and errors
 * and exceptions post null.
 */
package app.callback;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.priletec.shiguang.bean.BaseBean;
import com.priletec.shiguang.bean.UpdateBean;

import app.util.ToastUtils;
import callback.LoadCallback;
import helper.CryptoUtils;
import result.CallbackResult;

/**
 * Callback of the update check: posts the UpdateBean to updateLiveData (null when there is none).
 * A check the user asked for shows the server's message when there is no update data; the silent
 * check from the home screen shows nothing.
 */
public final class UpdateCallback extends LoadCallback {

    public final MainViewModel viewModel;
    public final boolean manual;

    public UpdateCallback(MainViewModel viewModel, boolean manual) {
        this.viewModel = viewModel;
        this.manual = manual;
    }

    @Override
    public void onSuccess(CallbackResult result) {
        try {
            BaseBean base = new Gson().fromJson((String) result.data, BaseBean.class);
            String json = CryptoUtils.decrypt(base.getData());
            // For example, a manual check with no decrypted data shows msg and then posts null,
            // because Gson returns null for empty text; a silent check posts the same null without
            // the message.
            if (TextUtils.isEmpty(json) && manual) {
                ToastUtils.show(base.getMsg());
            }
            viewModel.updateLiveData.postValue(new Gson().fromJson(json, UpdateBean.class));
        } catch (Throwable e) {
            e.printStackTrace();
            viewModel.updateLiveData.postValue(null);
        }
    }

    @Override
    public void onError(CallbackResult result) {
        kotlin.collections.h_2.g(result.error);
        viewModel.updateLiveData.postValue(null);
    }
}
