/*
 * Handles taps on the withdrawal screen, where action picks the behaviour. The submit path reads
 * the typed amount and checks it against pageNum / pageSize, which WithdrawDataObserver fills from
 * the wallet. It then reads and validates the account name and account stored in preferences. When
 * the user is logged in, the encrypted parameters are posted to /api/user/cash with
 * ResultCallback2 code 19. Each failed check shows a toast and returns without sending.
 */
package app.ui.listener;

import android.text.Editable;
import android.text.TextUtils;
import android.view.View;

import app.callback.MainViewModel;
import app.callback.ResultCallback2;
import app.util.ToastUtils;

import com.google.gson.Gson;
import com.priletec.shiguang.ui.activity.CupWithdrawMoneyAccountActivity;
import com.priletec.shiguang.ui.activity.CupWithdrawMoneyActivity;

import java.util.HashMap;
import java.util.regex.Pattern;

import config.ApiConfig;
import helper.AccountManager;
import helper.CryptoUtils;
import request.PostRequest;
import state.LoginState;

/**
 * 提现页的点击监听器：
 *   action 0 → 关闭页面
 *   action 1 → 将可提现整数额填入金额框
 *   action 2 → 跳“提现账号设置”页
 *   其它    → 校验后发起提现请求
 */
public final class WithdrawActionListener implements View.OnClickListener {

    public final int action;
    public final CupWithdrawMoneyActivity activity;

    public WithdrawActionListener(CupWithdrawMoneyActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        CupWithdrawMoneyActivity t = activity;
        switch (action) {
            case 0:
                t.finish();
                return;
            case 1: {
                // Integer division drops the fraction: pageNum 1050 and pageSize 100 put 10 in the
                // field, not 10.5.
                int n = t.pageNum / t.pageSize;
                t.amountEdit.setText(String.valueOf(n));
                return;
            }
            case 2:
                t.openActivity(CupWithdrawMoneyAccountActivity.class);
                return;
            default: {
                Editable editable = t.amountEdit.getText();
                if (editable == null) {
                    ToastUtils.show("请填写提现金额~!");
                    return;
                }
                String obj2 = editable.toString().trim();
                if (TextUtils.isEmpty(obj2)) {
                    ToastUtils.show("请填写提现金额~!");
                    return;
                }

                // 字符串转 int
                int l5 = org.slf4j.helpers.CommonUtils.toInt(obj2);
                // A result of 0 gets the same prompt as an empty field.
                if (l5 == 0) {
                    ToastUtils.show("请填写提现金额~!");
                    return;
                }
                // Same limit as action 1: with pageNum 1050 and pageSize 100, an amount of 10
                // passes and 11 is refused.
                if (l5 > t.pageNum / t.pageSize) {
                    ToastUtils.show("当前可提现的金额不足~!");
                    return;
                }

                // Name and account come from preferences under ali_name and ali_acc, with an
                // empty-string default, not from fields on this screen.
                String aliName = (String)
                        kotlin.collections.PrefUtils.get("", "ali_name");
                if (TextUtils.isEmpty(aliName)) {
                    ToastUtils.show("请填写支付宝真实的姓名~!");
                    return;
                }

                // The whole name must be characters in the range 一 to 龥, the basic CJK ideograph
                // block, so any Latin letter, digit or space fails.
                if (!Pattern.matches("^[一-龥]+$", aliName)) {
                    ToastUtils.show("请填写支付宝真实的姓名~!");
                    return;
                }

                String aliAcc = (String)
                        kotlin.collections.PrefUtils.get("", "ali_acc");
                if (TextUtils.isEmpty(aliAcc)) {
                    ToastUtils.show("请填写正确的支付宝账号~!");
                    return;
                }

                // 账号需符合邮箱格式或大陆手机号格式
                if (!Pattern.matches("\\w+@\\w+\\.[a-z]+(\\.[a-z]+)?", aliAcc)
                        && !Pattern.matches("(\\+\\d+)?1[3456789]\\d{9}$", aliAcc)) {
                    ToastUtils.show("请填写正确的支付宝账号~!");
                    return;
                }

                MainViewModel viewModel = t.viewModel;
                try {
                    if (LoginState.needsLogin()) {
                        AccountManager.getInstance();
                        AccountManager.promptLogin();
                    } else {
                        // Parameters start from commonParams and gain money, name and account.
                        // They are serialised with Gson, encrypted, and sent as the single data
                        // field of the POST.
                        String url = ApiConfig.getBaseUrl() + "/api/user/cash";
                        HashMap paramsMap = MainViewModel.commonParams();
                        paramsMap.put("money", l5 + "");
                        paramsMap.put("name", aliName);
                        paramsMap.put("account", aliAcc);
                        Gson gson = new Gson();
                        String jsonStr = CryptoUtils.encrypt(gson.toJson(paramsMap));
                        new PostRequest(url)
                                .params("data", jsonStr, new boolean[0])
                                .execute(new ResultCallback2(viewModel, 19));
                    }
                } catch (Exception e2) {
                    e2.printStackTrace();
                    // Any exception while building or sending posts null to bannerDetailLiveData,
                    // so its observers receive a null value.
                    viewModel.bannerDetailLiveData.postValue(null);
                }
            }
        }
    }
}
