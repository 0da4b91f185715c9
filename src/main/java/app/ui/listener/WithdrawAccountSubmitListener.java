package app.ui.listener;

import android.text.Editable;
import android.text.TextUtils;
import android.view.View;

import app.util.ToastUtils;

import com.priletec.shiguang.ui.activity.CupWithdrawMoneyAccountActivity;

import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import event.MessageEvent;

public final class WithdrawAccountSubmitListener implements View.OnClickListener {
    public final int type;
    public final CupWithdrawMoneyAccountActivity activity;

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                this.activity.finish();
                return;
            default:
                {
                    CupWithdrawMoneyAccountActivity activity = this.activity;
                    Editable nameText = activity.realNameEdit.getText();
                    if (nameText == null) {
                        ToastUtils.show("请填写支付宝真实的姓名~!");
                    } else {
                        String name = nameText.toString().trim();
                        if (TextUtils.isEmpty(name)) {
                            ToastUtils.show("请填写支付宝真实的姓名~!");
                        } else if (!Pattern.matches("^[\u4e00-\u9fa5]+$", name)) {
                            ToastUtils.show("请填写支付宝真实的姓名~!");
                        } else {
                            Editable accountText = activity.accountEdit.getText();
                            if (accountText == null) {
                                ToastUtils.show("请填写正确的支付宝账号~!");
                            } else {
                                String account = accountText.toString().trim();
                                if (TextUtils.isEmpty(account)) {
                                    ToastUtils.show("请填写正确的支付宝账号~!");
                                } else if (!Pattern.matches("\\w+@\\w+\\.[a-z]+(\\.[a-z]+)?", account)
                                        && !Pattern.matches("(\\+\\d+)?1[3456789]\\d{9}$", account)) {
                                    ToastUtils.show("请填写正确的支付宝账号~!");
                                } else {
                                    // Both values are saved before the event is posted, so
                                    // anything handling the event can already read them from
                                    // preferences.
                                    kotlin.collections.PrefUtils.put(name, "ali_name");
                                    kotlin.collections.PrefUtils.put(account, "ali_acc");
                                    MessageEvent event = new MessageEvent();
                                    event.type = "msg_type_change_ali_success";
                                    EventBus.getDefault().post(event);
                                    activity.finish();
                                }
                            }
                        }
                    }
                    return;
                }
        }
    }

    public WithdrawAccountSubmitListener(CupWithdrawMoneyAccountActivity cupWithdrawMoneyAccountActivity, int i) {
        this.type = i;
        this.activity = cupWithdrawMoneyAccountActivity;
    }
}
