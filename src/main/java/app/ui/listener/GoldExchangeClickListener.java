/*
 * Drives the gold exchange screen from one click handler. The action code closes the screen,
 * submits an exchange, fills in the maximum, switches between two exchange classes, or steps the
 * count in numInput down or up. The step branches keep the count between 0 and the activity's
 * exchangeTimes, and rewrite remainTipView with exchangeTimes minus the count. Submitting checks
 * the count, then posts an encrypted JSON request to the exchangePoints endpoint and routes the
 * reply through ResponseCallback with code 1.
 */
package app.ui.listener;

import android.text.Editable;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.Gson;
import com.priletec.shiguang.ui.activity.CupGoldExchangeActivity;

import app.callback.MainViewModel;
import app.callback.ResponseCallback;

import app.util.ToastUtils;

import config.ApiConfig;

import java.util.HashMap;

import state.LoginState;

import helper.AccountManager;
import helper.CryptoUtils;

public final class GoldExchangeClickListener implements View.OnClickListener {
    /**
     * Code 0 closes, 1 submits, 2 fills in the maximum, 3 and 4 pick class 0 and 1, 5 decreases,
     * and any other value increases.
     */
    public final int action;
    public final CupGoldExchangeActivity activity;

    public GoldExchangeClickListener(CupGoldExchangeActivity cupGoldExchangeActivity, int n) {
        this.action = n;
        this.activity = cupGoldExchangeActivity;
    }

    @Override
    public final void onClick(View view) {
        CupGoldExchangeActivity cupGoldExchangeActivity = this.activity;
        switch (this.action) {
            case 0:
                cupGoldExchangeActivity.finish();
                return;
            case 1:
                {
                    Editable text = cupGoldExchangeActivity.numInput.getText();
                    if (text == null) {
                        ToastUtils.showToast("\u8bf7\u6dfb\u52a0\u5151\u6362\u6b21\u6570~!");
                    } else {
                        String input = text.toString().trim();
                        if (TextUtils.isEmpty(input)) {
                            ToastUtils.showToast("\u8bf7\u6dfb\u52a0\u5151\u6362\u6b21\u6570~!");
                        } else {
                            // A count that converts to 0 gets the same prompt as empty input. For
                            // example, with exchangeTimes 3, an input of "5" is refused with the
                            // second toast while "2" goes on to the request.
                            int num = org.slf4j.helpers.CommonUtils.toInt(input);
                            if (num == 0) {
                                ToastUtils.showToast("\u8bf7\u6dfb\u52a0\u5151\u6362\u6b21\u6570~!");
                            } else if (num > cupGoldExchangeActivity.exchangeTimes) {
                                ToastUtils.showToast("\u60a8\u5f53\u524d\u7684\u91d1\u5e01\u4e0d\u8db3~!");
                            } else {
                                // A selectedClass of 0 sends type "points"; any other value sends
                                // "down_points".
                                String type = cupGoldExchangeActivity.selectedClass == 0 ? "points" : "down_points";
                                MainViewModel viewModel = cupGoldExchangeActivity.viewModel;
                                try {
                                    if (LoginState.isBlocked()) {
                                        AccountManager.getInstance();
                                        AccountManager.hideLoading();
                                    } else {
                                        String url = ApiConfig.getBaseUrl() + "/api/user/exchangePoints";
                                        HashMap map = MainViewModel.commonParams();
                                        map.put("type", type);
                                        // The count is sent as a decimal string, so 2 becomes "2".
                                        map.put("num", "" + num);
                                        String data = CryptoUtils.encrypt(new Gson().toJson(map));
                                        ((request.PostRequest) new request.PostRequest(url).params("data", data, new boolean[0]))
                                                .execute(new ResponseCallback(viewModel, 1));
                                    }
                                } catch (Exception exception) {
                                    exception.printStackTrace();
                                    // An exception while building or sending the request posts
                                    // null to coinLogLiveData, so observers of the exchange log
                                    // still receive a value.
                                    viewModel.coinLogLiveData.postValue(null);
                                }
                            }
                        }
                    }
                    return;
                }
            case 2:
                // The tip here is a fixed string rather than one built from exchangeTimes, as the
                // step branches build theirs.
                cupGoldExchangeActivity.numInput.setText(String.valueOf(cupGoldExchangeActivity.exchangeTimes));
                cupGoldExchangeActivity.remainTipView.setText("\u5269\u4f59\u91d1\u5e01\u53ef\u5151\u63620\u6b21");
                return;
            case 3:
                cupGoldExchangeActivity.selectedClass = 0;
                // updateClassSelection runs after the field is written, so it sees the new class.
                cupGoldExchangeActivity.updateClassSelection();
                return;
            case 4:
                cupGoldExchangeActivity.selectedClass = 1;
                cupGoldExchangeActivity.updateClassSelection();
                return;
            case 5:
                {
                    // decrease the count, not below zero
                    Editable text = cupGoldExchangeActivity.numInput.getText();
                    if (text == null) {
                        // With null text the field is reset to "0" and the tip is left as it was.
                        cupGoldExchangeActivity.numInput.setText("0");
                    } else {
                        int count = 0;
                        // An input of "3" becomes 2; "0" gives -1, which is clamped to 0.
                        int next = org.slf4j.helpers.CommonUtils.toInt(text.toString()) - 1;
                        if (next >= 0) {
                            count = next;
                        }
                        cupGoldExchangeActivity.numInput.setText(String.valueOf(count));
                        // With exchangeTimes 5 and a new count of 2, the tip shows 3 remaining.
                        cupGoldExchangeActivity.remainTipView.setText("\u5269\u4f59\u91d1\u5e01\u53ef\u5151\u6362" + (cupGoldExchangeActivity.exchangeTimes - count) + "\u6b21");
                    }
                    return;
                }
            default:
                {
                    // increase the count, capped at the available times
                    Editable text = cupGoldExchangeActivity.numInput.getText();
                    if (text == null) {
                        // With null text the count starts at 1 when any times are available and at
                        // 0 otherwise; the tip is not updated on this path.
                        cupGoldExchangeActivity.numInput.setText(cupGoldExchangeActivity.exchangeTimes > 0 ? "1" : "0");
                    } else {
                        int count = 0;
                        // A parsed value below -1 gives a negative next, which is replaced by 0.
                        int next = org.slf4j.helpers.CommonUtils.toInt(text.toString()) + 1;
                        if (next >= 0) {
                            count = next;
                        }
                        int exchangeTimes = cupGoldExchangeActivity.exchangeTimes;
                        // With exchangeTimes 3, an input of "3" steps to 4 and is capped back to
                        // 3.
                        if (count > exchangeTimes) {
                            count = exchangeTimes;
                        }
                        cupGoldExchangeActivity.numInput.setText(String.valueOf(count));
                        cupGoldExchangeActivity.remainTipView.setText("\u5269\u4f59\u91d1\u5e01\u53ef\u5151\u6362" + (cupGoldExchangeActivity.exchangeTimes - count) + "\u6b21");
                    }
                    return;
                }
        }
    }
}
