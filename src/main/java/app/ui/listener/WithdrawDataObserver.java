/*
 * Updates the withdrawal screen from observed results and keeps the activity's pageNum and
 * pageSize in step. WithdrawActionListener divides those two fields to get the withdrawable limit.
 * Mode 0 takes a WalletBean and stores userCoin as pageNum and cashRatio as pageSize. It shows
 * their quotient as the balance and writes the minimum-withdrawal tip from cashMin. Mode 1 takes a
 * CupWithdrawBean, updates pageNum and the balance, and posts a msg_type_withdraw_success event.
 * Both modes ignore null values.
 */
package app.ui.listener;

import androidx.lifecycle.Observer;

import com.priletec.shiguang.bean.CupWithdrawBean;
import com.priletec.shiguang.bean.WalletBean;
import com.priletec.shiguang.ui.activity.CupWithdrawMoneyActivity;

import org.greenrobot.eventbus.EventBus;
import app.log.LogHelper;
import event.MessageEvent;

/**
 * 提现页两个 Observer
 * mode=0：WalletBean → 钱包余额 + 提现规则
 * mode=1：CupWithdrawBean → 刷新钱包 + 发"提现成功"事件
 */
public final class WithdrawDataObserver implements Observer {
    public final int mode;
    public final CupWithdrawMoneyActivity activity;

    public WithdrawDataObserver(CupWithdrawMoneyActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (mode) {
            case 0: {
                WalletBean walletBean = (WalletBean) obj;

                if (walletBean != null) {
                    CupWithdrawMoneyActivity androidActivity1 = activity;
                    androidActivity1.pageNum = org.slf4j.helpers.CommonUtils.toInt(walletBean.getUserCoin());
                    androidActivity1.pageSize = org.slf4j.helpers.CommonUtils.toInt(walletBean.getCashRatio());
                    // Division here is in double arithmetic: 1050 and 100 show ¥ followed by
                    // formatAmount(10.5), while the integer limit in WithdrawActionListener is 10.
                    String fV = org.slf4j.helpers.CommonUtils.formatAmount((((double) androidActivity1.pageNum) * 1.0d) / ((double) androidActivity1.pageSize));
                    androidActivity1.walletMoneyView.setText("¥" + fV);
                    // cashMin is shown as an amount directly, read as an int and formatted without
                    // dividing by pageSize.
                    String cV = LogHelper.concat("注：累计",
                            org.slf4j.helpers.CommonUtils.formatAmount(((double) org.slf4j.helpers.CommonUtils.toInt(walletBean.getCashMin())) * 1.0d),
                            "元即可提现，提现审核通过后，预计2小时内到账，最晚48小时，恶意注册推广将会被禁止提现。");
                    androidActivity1.tipsView.setText(cV);
                    return;
                }
                return;
            }
            default: {
                CupWithdrawBean cupWithdrawBean = (CupWithdrawBean) obj;
                if (cupWithdrawBean != null) {
                    CupWithdrawMoneyActivity androidActivity22 = activity;
                    androidActivity22.pageNum = org.slf4j.helpers.CommonUtils.toInt(cupWithdrawBean.getUserCoin());
                    // Uses the pageSize left by the last mode 0 update; mode 1 never changes it.
                    String fV2 = org.slf4j.helpers.CommonUtils.formatAmount((((double) androidActivity22.pageNum) * 1.0d) / ((double) androidActivity22.pageSize));
                    androidActivity22.walletMoneyView.setText("¥" + fV2);
                    MessageEvent messageEvent = new MessageEvent();
                    messageEvent.type = "msg_type_withdraw_success";
                    // The event goes to the default EventBus only after the balance view has been
                    // updated.
                    EventBus.getDefault().post(messageEvent);
                    return;
                }
                return;
            }
        }
    }
}
