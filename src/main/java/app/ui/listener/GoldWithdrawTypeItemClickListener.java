/*
 * Handles taps in the cash list, mirroring the phone bill handler. The tapped cash item becomes
 * the only selected one and the activity's exchangeInfo, and the confirm text switches. Every
 * phone bill item is unselected when that adapter exists.
 */
package app.ui.listener;

import android.view.View;

import com.priletec.shiguang.bean.GoldExchangeInfoBean;
import com.priletec.shiguang.ui.activity.CupGoldWithdrawExchangeActivity;

import java.util.List;

import adapter.BaseItemAdapter;

import app.adapter.ItemClickListener;

// Selects a cash withdraw option and clears any phone bill selection.
public final class GoldWithdrawTypeItemClickListener implements ItemClickListener {

    private final CupGoldWithdrawExchangeActivity activity;

    public GoldWithdrawTypeItemClickListener(CupGoldWithdrawExchangeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(BaseItemAdapter adapter, View view, int position) {
        int i;
        GoldExchangeInfoBean.ExchangeInfo info;
        activity.confirmView.setText("提现");
        List<GoldExchangeInfoBean.ExchangeInfo> data = activity.cashAdapter.data;
        // Every item is rewritten, so only the tapped position stays selected.
        for (i = 0; i < data.size(); i++) {
            info = data.get(i);
            info.setSelected(i == position);
        }
        activity.exchangeInfo = (GoldExchangeInfoBean.ExchangeInfo) data.get(position);
        activity.cashAdapter.notifyDataSetChanged();
        BaseItemAdapter phoneBillAdapter = activity.phoneBillAdapter;
        // The phone bill adapter may be null, in which case only the cash list changes.
        if (phoneBillAdapter != null) {
            List<GoldExchangeInfoBean.ExchangeInfo> data1 = phoneBillAdapter.data;
            for (i = 0; i < data1.size(); i++) {
                info = data1.get(i);
                info.setSelected(false);
            }
            activity.phoneBillAdapter.notifyDataSetChanged();
        }
    }
}
