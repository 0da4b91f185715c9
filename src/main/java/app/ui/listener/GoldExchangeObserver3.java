/*
 * Observer that passes the exchange list of each GoldExchangeInfoBean it receives to the phone
 * bill adapter of a CupGoldWithdrawExchangeActivity.
 */
package app.ui.listener;

import androidx.lifecycle.Observer;

import com.priletec.shiguang.bean.GoldExchangeInfoBean;
import com.priletec.shiguang.ui.activity.CupGoldWithdrawExchangeActivity;

import java.util.List;

public final class GoldExchangeObserver3 implements Observer {
    public final CupGoldWithdrawExchangeActivity activity;

    public GoldExchangeObserver3(CupGoldWithdrawExchangeActivity cupGoldWithdrawExchangeActivity) {
        this.activity = cupGoldWithdrawExchangeActivity;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        GoldExchangeInfoBean goldExchangeInfoBean = (GoldExchangeInfoBean) obj;
        // A null value is ignored, leaving the adapter as it was. Otherwise the bean's list goes
        // to setList.
        if (goldExchangeInfoBean != null) {
            List<GoldExchangeInfoBean.ExchangeInfo> list = goldExchangeInfoBean.getList();
            this.activity.phoneBillAdapter.setList(list);
        }
    }
}
