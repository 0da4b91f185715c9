/*
 * Handles clicks on the game recharge screen, with the action fixed at construction. Action 0
 * closes the screen, and action 1 spins the refresh icon and reloads through the view model.
 * Actions 2 and 3 set the pay type and show the matching option list. Any other action sends an
 * order request: it builds the common parameters, encrypts them as JSON and posts them with a
 * ResponseCallback tagged 21. GameRechargeObserver's balance branch cancels the same animator and
 * clears the loading flag set here.
 */
package app.ui.listener;

import android.animation.ObjectAnimator;
import android.view.View;

import com.google.gson.Gson;
import com.priletec.shiguang.ui.activity.GameRechargeActivity;

import java.util.HashMap;

import state.LoginState;
import app.callback.MainViewModel;
import app.callback.ResponseCallback;
import config.ApiConfig;
import helper.AccountManager;
import helper.CryptoUtils;
import request.PostRequest;

public final class GameRechargeClickListener implements View.OnClickListener {
    public final GameRechargeActivity activity;
    public final int action;

    public GameRechargeClickListener(GameRechargeActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public final void onClick(View v) {
        GameRechargeActivity activity = this.activity;
        switch (action) {
            case 0:
                activity.finish();
                break;
            case 1:
                // The loading flag stops a second tap from restarting a running spin, and the
                // animator is built once and then reused. The reload request is still sent when a
                // spin is already running.
                if (!activity.loading) {
                    if (activity.refreshAnimator == null) {
                        activity.refreshAnimator = ObjectAnimator.ofFloat(activity.refreshAccountView, "rotation", 0, 360);
                        activity.refreshAnimator.setDuration(1000);
                        activity.refreshAnimator.setRepeatCount(ObjectAnimator.INFINITE); // -1, 无限循环
                        activity.refreshAnimator.setRepeatMode(ObjectAnimator.RESTART);  // 从头开始
                    }
                    activity.refreshAnimator.start();
                    activity.loading = true;
                }
                activity.viewModel.loadRecharge();
                break;
            case 2:
                // Pay type "2" shows amountList, which GameRechargeObserver fills with channels
                // "1" and "3". Pay type "1" shows channelList, which holds channels "1" and "2".
                activity.payType = "2";
                activity.amountAdapter.p(activity.amountList);
                break;
            case 3:
                activity.payType = "1";
                activity.amountAdapter.p(activity.channelList);
                break;
            default:
                // selectedAmount must already be set, because it is read before the try block.
                final String payAmount = activity.selectedAmount.getPayAmount();
                AccountManager.getInstance().showLoading(activity.context, "订单生成中...");
                final MainViewModel viewModel = activity.viewModel;
                final String payType = activity.payType;
                try {
                    // When no user is logged in, the loading dialog is dismissed and no request is
                    // sent.
                    if (LoginState.isNotLoggedIn()) {
                        AccountManager.getInstance().dismissLoading();
                    } else {
                        String url = ApiConfig.getBaseUrl() + "/api/game/recharge";
                        HashMap map = MainViewModel.commonParams();
                        map.put("pay_type", payType);
                        map.put("pay_amount", payAmount);
                        map.put("token", null);
                        // the request parameters are sent encrypted as a single "data" field
                        String data = CryptoUtils.encrypt(new Gson().toJson(map));
                        new PostRequest(url).params("data", data, new boolean[0]).execute(new ResponseCallback(viewModel, 21));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any exception while building or sending the request posts null to
                    // rechargeLiveData, so the order observer receives an empty result.
                    viewModel.rechargeLiveData.postValue(null);
                }
                break;
        }
    }
}
