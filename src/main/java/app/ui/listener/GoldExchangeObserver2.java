/*
 * Observes exchange info for the withdraw screen and replaces the cash adapter's list with the
 * bean's list on each non-null update; null values are ignored, which leaves the current list
 * shown.
 */
package app.ui.listener;

import androidx.lifecycle.Observer;

import com.priletec.shiguang.bean.GoldExchangeInfoBean;
import com.priletec.shiguang.ui.activity.CupGoldWithdrawExchangeActivity;

import java.util.List;

// Fills the cash withdraw list when exchange info arrives.
public final class GoldExchangeObserver2 implements Observer {

    private final CupGoldWithdrawExchangeActivity activity;

    public GoldExchangeObserver2(CupGoldWithdrawExchangeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Object o) {
        GoldExchangeInfoBean bean = (GoldExchangeInfoBean) o;
        if (bean != null) {
            List<GoldExchangeInfoBean.ExchangeInfo> list = bean.getList();
            activity.cashAdapter.setList(list);
        }
    }
}
