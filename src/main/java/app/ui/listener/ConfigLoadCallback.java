/*
 * Turns the splash screen's config response into the API base URL. On success the JSON is parsed
 * into ConfigBean, and the data of the first answer is read as a comma-separated list of hosts.
 * Each host's /ok.txt is probed in order, and the first that answers is kept. That host is saved
 * in preferences under cup_api_domain, assigned to ApiConfig.baseUrl, and a DispatchTask with code
 * 19 is posted to the UI thread. A request failure, an empty answer list, empty data, no reachable
 * host or any thrown exception all end in activity.scheduleRetry().
 */
package app.ui.listener;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.priletec.shiguang.bean.ConfigBean;
import com.priletec.shiguang.ui.activity.CupSplashActivity;

import java.util.List;

import app.callback.MainViewModel;
import app.util.DispatchTask;
import config.ApiConfig;
import okhttp3.Call;
import okhttp3.dnsoverhttps.OkHttpUtils;

public final class ConfigLoadCallback implements OkHttpUtils.ICallBack {
    public final CupSplashActivity activity;

    public ConfigLoadCallback(CupSplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailure(Call call, String str) {
        CupSplashActivity activity = this.activity;
        if (activity.viewModel != null) {
            MainViewModel.setLogDebug("initConfig ----  : 请求 onError---" + str);
        }
        activity.scheduleRetry();
    }

    @Override
    public final void onSuccessful(Call call, String str) {
        String str2 = "";
        CupSplashActivity activity = this.activity;
        try {
            if (activity.viewModel != null) {
                MainViewModel.setLogDebug("initConfig ----  : 请求 onSuccess---" + str);
            }
            ConfigBean configBean = (ConfigBean) new Gson().fromJson(str, ConfigBean.class);
            List<ConfigBean.Answer> answer = configBean.getAnswer();
            if (answer == null || answer.size() == 0) {
                activity.scheduleRetry();
                return;
            }
            String data = answer.get(0).getData();
            if (TextUtils.isEmpty(data)) {
                activity.scheduleRetry();
                return;
            }
            // Quotes are stripped only when the value both starts and ends with one, and then
            // every quote goes, so "\"a.com,b.com\"" becomes a.com,b.com.
            if (data.startsWith("\"") && data.endsWith("\"")) {
                data = data.replace("\"", "");
            }
            // 依次探测各域名，取第一个可用的
            for (String str3 : data.split(",")) {
                if (!str3.startsWith("http")) {
                    str3 = "https://" + str3;
                }
                if (OkHttpUtils.builder().url(str3 + "/ok.txt").get().isUrlAvailable()) {
                    str2 = str3;
                    break;
                }
            }
            if (TextUtils.isEmpty(str2)) {
                activity.scheduleRetry();
                return;
            }
            kotlin.collections.PrefUtils.put(str2, "cup_api_domain");
            ApiConfig.baseUrl = str2;
            activity.runOnUiThread(new DispatchTask(this, 19));
        } catch (Throwable th) {
            th.printStackTrace();
            int i13 = CupSplashActivity.defaultFlag;
            activity.scheduleRetry();
        }
    }
}
