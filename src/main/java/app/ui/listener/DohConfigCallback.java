/*
 * Handles the reply of a DNS-over-HTTPS config request for the splash activity. It parses the JSON
 * into ConfigBeanDoh, takes the first answer's data as a comma-separated host list, and probes
 * each host in order. The first reachable host is stored in preferences under cup_api_domain and
 * becomes ApiConfig.baseUrl, and then a DispatchTask is posted to the UI thread. An empty answer,
 * empty data, no reachable host, any thrown error or a failed request all fall back to
 * activity.requestAliDns().
 */
package app.ui.listener;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.priletec.shiguang.bean.ConfigBeanDoh;
import com.priletec.shiguang.ui.activity.CupSplashActivity;

import java.util.List;

import config.ApiConfig;
import okhttp3.Call;
import okhttp3.dnsoverhttps.OkHttpUtils;
import app.util.DispatchTask;
import app.callback.MainViewModel;

public final class DohConfigCallback implements OkHttpUtils.ICallBack {
    public final CupSplashActivity activity;

    @Override
    public void onSuccessful(Call call, String response) {
        try {
            if (this.activity.viewModel != null) {
                MainViewModel.setLogDebug("initConfigDoh ----  : 请求 onSuccess---" + response);
            }
            // A null or empty answer list skips to the fallback below, and a malformed body throws
            // into the catch.
            List<ConfigBeanDoh.Answer> answer = new Gson().fromJson(response, ConfigBeanDoh.class).getAnswer();
            if (answer != null && answer.size() != 0) {
                String data = answer.get(0).getData();
                if (TextUtils.isEmpty(data)) {
                    this.activity.requestAliDns();
                    return;
                }
                // Quotes are removed only when the data is wrapped in them, and replace then
                // strips every quote character, not just the outer two, so "a.com,b.com" becomes
                // a.com,b.com.
                if (data.startsWith("\"") && data.endsWith("\"")) {
                    data = data.replace("\"", "");
                }
                String[] hosts = data.split(",");
                int length = hosts.length;
                String domain = "";
                int i = 0;
                while (true) {
                    if (i >= length) {
                        break;
                    }
                    String host = hosts[i];
                    if (!host.startsWith("http")) {
                        host = "https://" + host;
                    }
                    // Use the first domain that answers the availability probe
                    if (OkHttpUtils.builder().url(host + "/ok.txt").get().isUrlAvailable()) {
                        domain = host;
                        break;
                    }
                    i++;
                }
                if (TextUtils.isEmpty(domain)) {
                    this.activity.requestAliDns();
                    return;
                }
                // The chosen domain is written to preferences before baseUrl changes and before
                // the UI task is posted.
                kotlin.collections.PrefUtils.put(domain, "cup_api_domain");
                ApiConfig.baseUrl = domain;
                this.activity.runOnUiThread(new DispatchTask(this, 18));
                return;
            }
            this.activity.requestAliDns();
        } catch (Throwable th) {
            // Any exception, whether from JSON parsing or from a probe, ends in the same fallback
            // as an empty result.
            th.printStackTrace();
            this.activity.requestAliDns();
        }
    }

    @Override
    public void onFailure(Call call, String error) {
        if (this.activity.viewModel != null) {
            MainViewModel.setLogDebug("initConfigDoh ----  : 请求 onError---:" + error);
        }
        this.activity.requestAliDns();
    }

    public DohConfigCallback(CupSplashActivity cupSplashActivity) {
        this.activity = cupSplashActivity;
    }
}
