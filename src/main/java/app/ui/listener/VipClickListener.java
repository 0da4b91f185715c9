/*
 * Handles the exchange button for a membership package: it checks that a package is selected and
 * that the user has enough coins, then posts an encrypted exchange request. The reply goes to
 * ResultCallback2 with the view model and code 29, and a failure while building or sending the
 * request posts null to cashLiveData.
 */
package app.ui.listener;

import android.view.View;

import com.google.gson.Gson;
import com.priletec.shiguang.ui.activity.CupMemberExchangeActivity;

import java.util.HashMap;

import org.slf4j.helpers.CommonUtils;

import helper.AccountManager;
import helper.CryptoUtils;
import app.callback.MainViewModel;
import app.callback.ResultCallback2;
import config.ApiConfig;
import app.util.ToastUtils;
import state.LoginState;
import request.PostRequest;

public final class VipClickListener implements View.OnClickListener {
    public final CupMemberExchangeActivity activity;

    public VipClickListener(CupMemberExchangeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        CupMemberExchangeActivity activity = this.activity;
        // With no package selected, a toast is shown and no request is sent.
        if (activity.selectedPackage == null) {
            ToastUtils.show("请选择要兑换的内容~!");
        } else {
            int gold = CommonUtils.toInt(activity.selectedPackage.getExchangeCoin());
            // The user's coins are compared with the package's coin cost. Too few coins stops here and no
            // request is sent.
            if (activity.goldCount < gold) {
                ToastUtils.show("您当前的金币不足~!");
                return;
            }
            // The package's recharge id, converted to an int, becomes the id parameter of the
            // request.
            int wxpaymentlist = CommonUtils.toInt(activity.selectedPackage.getRechargeId());
            MainViewModel viewModel = activity.viewModel;

            try {
                if (LoginState.isLogin()) {
                    AccountManager.getInstance().logout();
                } else {
                    String url = ApiConfig.getBaseUrl() + "/api/user/exchangeVip";
                    // The common parameters plus id are turned into JSON, encrypted, and sent as
                    // one form field named data.
                    HashMap<String, String> params = MainViewModel.commonParams();
                    params.put("id", "" + wxpaymentlist);
                    String data = CryptoUtils.encrypt(new Gson().toJson(params));
                    new PostRequest(url).params("data", data, new boolean[0]).execute(new ResultCallback2(viewModel, 29));
                }
            } catch (Exception e) {
                // Posting null lets observers of cashLiveData react to a request that could not be
                // built or sent.
                e.printStackTrace();
                viewModel.cashLiveData.postValue(null);
            }

        }
    }
}
