/*
 * Turns the init response into the shared InitBean. The outer JSON is read as a BaseBean, its data
 * field is decrypted by CryptoUtils.decrypt, and the plain JSON is parsed as an InitBean. The bean
 * and its game and report addresses go into LoadCallback's static fields. The share link, share
 * text, link id and splash picture go into PrefUtils. The bean is then posted to the view model's
 * initLiveData, and any exception or request error posts null instead.
 */
package app.callback;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.priletec.shiguang.bean.BaseBean;
import com.priletec.shiguang.bean.InitBean;

import app.util.ToastUtils;
import callback.LoadCallback;
import helper.CryptoUtils;
import result.CallbackResult;

/**
 * Callback of /api/app/init: keeps the InitBean for the whole app (ads, game tab, report address,
 * share link and text) and posts it to initLiveData; null when it cannot be read.
 */
public final class InitCallback extends LoadCallback {

    public final MainViewModel viewModel;

    public InitCallback(MainViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onSuccess(CallbackResult result) {
        try {
            BaseBean base = new Gson().fromJson((String) result.data, BaseBean.class);
            String json = CryptoUtils.decrypt(base.getData());
            // An empty decrypted text shows the server's msg but does not stop the method; Gson
            // then parses the empty text to null, and null is posted.
            if (TextUtils.isEmpty(json)) {
                ToastUtils.show(base.getMsg());
            }
            InitBean data = new Gson().fromJson(json, InitBean.class);
            if (data != null) {
                LoadCallback.initBean = data;
                InitBean.App app = data.getApp();
                if (app != null) {
                    // Missing values are stored as empty strings, so this path never writes null
                    // into these fields or preferences.
                    LoadCallback.gameUrl = app.getAppGameUrl() == null ? "" : app.getAppGameUrl();
                    LoadCallback.reportUrl = app.getAppReportUrl() == null ? "" : app.getAppReportUrl();
                    kotlin.collections.PrefUtils.put(app.getAppShareUrl() == null ? "" : app.getAppShareUrl(), "cup_share_url");
                    kotlin.collections.PrefUtils.put(app.getAppShareContent() == null ? "" : app.getAppShareContent(), "cup_share_content");
                    kotlin.collections.PrefUtils.put(app.getAppLinkId() == null ? "" : app.getAppLinkId(), "link_id");
                    kotlin.collections.PrefUtils.put(app.getAppRunpic() == null ? "" : app.getAppRunpic(), "splash_img_url");
                }
            }
            // postValue hands the value to the main thread, so this callback can run on any
            // thread.
            viewModel.initLiveData.postValue(data);
        } catch (Throwable e) {
            e.printStackTrace();
            viewModel.initLiveData.postValue(null);
        }
    }

    @Override
    public void onError(CallbackResult result) {
        kotlin.collections.h_2.g(result.error);
        viewModel.initLiveData.postValue(null);
    }
}
