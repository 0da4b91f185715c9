/*
 * Handles clicks on the feedback screen: most action codes call selectType with a fixed type
 * string, code 1 closes the screen, and code 2 submits the text in questionInput. Submission first
 * rejects empty text, then checks two hidden codes. It then posts the type, content and vodId as
 * one encrypted JSON string to the gbook endpoint, and the reply comes back through
 * ResponseCallback with code 3 on the activity's viewModel.
 */
package app.ui.listener;

import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.google.gson.Gson;
import com.priletec.shiguang.base.App;
import com.priletec.shiguang.base.BaseActivity;
import com.priletec.shiguang.ui.activity.CupFeedbackActivity;
import com.priletec.shiguang.util.DeviceIdUtils;

import app.callback.MainViewModel;
import app.callback.ResponseCallback;

import app.util.ToastUtils;

import config.ApiConfig;

import java.util.HashMap;

import common.AppInfo;
import state.LoginState;

import helper.AccountManager;
import helper.CryptoUtils;

public final class FeedbackClickListener implements View.OnClickListener {
    /**
     * Code 0 selects type "8", codes 3 to 8 select "1" to "6", and any other value except 1 and 2
     * selects "7".
     */
    public final int action;
    public final CupFeedbackActivity activity;

    public FeedbackClickListener(CupFeedbackActivity cupFeedbackActivity, int n) {
        this.action = n;
        this.activity = cupFeedbackActivity;
    }

    @Override
    public final void onClick(View view) {
        CupFeedbackActivity cupFeedbackActivity = this.activity;
        switch (this.action) {
            case 0:
                cupFeedbackActivity.selectType("8");
                return;
            case 1:
                cupFeedbackActivity.finish();
                return;
            case 2:
                {
                    EditText questionInput = cupFeedbackActivity.questionInput;
                    // A null field, null text and empty text all give the same prompt toast, and
                    // no request is sent.
                    if (questionInput == null) {
                        ToastUtils.showToast("\u8bf7\u8f93\u5165\u53cd\u9988\u5185\u5bb9~!");
                    } else {
                        Editable text = questionInput.getText();
                        if (text == null) {
                            ToastUtils.showToast("\u8bf7\u8f93\u5165\u53cd\u9988\u5185\u5bb9~!");
                        } else {
                            String content = text.toString();
                            if (TextUtils.isEmpty(content)) {
                                ToastUtils.showToast("\u8bf7\u8f93\u5165\u53cd\u9988\u5185\u5bb9~!");
                            } else if (!TextUtils.equals(content, "c1") && !TextUtils.equals(content, "C1")) {
                                // hidden code: copy the device id to the clipboard
                                if (TextUtils.equals(content, "u1360")) {
                                    String uniqueIdIdMd5 = DeviceIdUtils.getUniqueIdIdMd5(App.instance);
                                    AppInfo.copyText(cupFeedbackActivity.baseActivity, uniqueIdIdMd5);
                                    ToastUtils.showToast("\u6697\u53f7\u5df2\u6210\u529f\uff0c\u5df2\u590d\u5236\u5230\u526a\u8d34\u677f");
                                } else {
                                    AccountManager.getInstance();
                                    BaseActivity baseActivity = cupFeedbackActivity.baseActivity;
                                    // The loading indicator is shown before the request; on the
                                    // blocked path it is hidden at once, and otherwise hiding it
                                    // is left to whatever handles the response.
                                    AccountManager.showLoading(baseActivity, "\u6b63\u5728\u63d0\u4ea4...");
                                    MainViewModel viewModel = cupFeedbackActivity.viewModel;
                                    String feedbackType = cupFeedbackActivity.feedbackType;
                                    String vodId = cupFeedbackActivity.vodId;
                                    try {
                                        // When blocked, nothing is sent and the user sees only the
                                        // loading indicator disappear.
                                        if (LoginState.isBlocked()) {
                                            AccountManager.getInstance();
                                            AccountManager.hideLoading();
                                        } else {
                                            String url = ApiConfig.getBaseUrl() + "/api/user/gbook";
                                            HashMap map = MainViewModel.commonParams();
                                            map.put("type", feedbackType);
                                            map.put("content", content);
                                            // The "img" key is always put with a null value, and
                                            // "id" carries the activity's vodId.
                                            map.put("img", null);
                                            map.put("id", vodId);
                                            // The whole parameter map becomes JSON, is encrypted
                                            // by CryptoUtils and is sent as a single form field
                                            // named "data".
                                            String data = CryptoUtils.encrypt(new Gson().toJson(map));
                                            ((request.PostRequest) new request.PostRequest(url).params("data", data, new boolean[0]))
                                                    .execute(new ResponseCallback(viewModel, 3));
                                        }
                                    } catch (Exception exception) {
                                        exception.printStackTrace();
                                        // An exception while building or sending the request posts
                                        // null to the view model's medalLiveData, so its observers
                                        // get a value instead of waiting.
                                        viewModel.medalLiveData.postValue(null);
                                    }
                                }
                            } else {
                                // hidden code: leave the young mode
                                ToastUtils.showToast("\u6697\u53f7\u63d0\u4ea4\u6210\u529f\uff0c\u8bf7\u91cd\u542fAPP~!");
                                // Only the stored preference changes here; nothing on the running
                                // screens is updated.
                                kotlin.collections.PrefUtils.put(Boolean.FALSE, "app_mode_young");
                            }
                        }
                    }
                    return;
                }
            case 3:
                cupFeedbackActivity.selectType("1");
                return;
            case 4:
                cupFeedbackActivity.selectType("2");
                return;
            case 5:
                cupFeedbackActivity.selectType("3");
                return;
            case 6:
                cupFeedbackActivity.selectType("4");
                return;
            case 7:
                cupFeedbackActivity.selectType("5");
                return;
            case 8:
                cupFeedbackActivity.selectType("6");
                return;
            default:
                cupFeedbackActivity.selectType("7");
                return;
        }
    }
}
