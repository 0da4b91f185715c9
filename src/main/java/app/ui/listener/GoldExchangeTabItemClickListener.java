/*
 * Handles taps in the phone bill list. It marks only the tapped item as selected and stores it as
 * the activity's exchangeInfo for the submit button. It also unselects every cash item, so at most
 * one option across both lists stays selected.
 */
package app.ui.listener;

import android.view.View;

import com.priletec.shiguang.bean.GoldExchangeInfoBean;
import com.priletec.shiguang.ui.activity.CupGoldWithdrawExchangeActivity;

import java.util.List;

import adapter.BaseItemAdapter;

import app.adapter.ItemClickListener;

// Selects a phone bill exchange option and clears any cash selection.
public final class GoldExchangeTabItemClickListener implements ItemClickListener {

    private final CupGoldWithdrawExchangeActivity activity;

    public GoldExchangeTabItemClickListener(CupGoldWithdrawExchangeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(BaseItemAdapter adapter, View view, int position) {
        activity.confirmView.setText("兑换");
        List<GoldExchangeInfoBean.ExchangeInfo> list = activity.phoneBillAdapter.data;
        // The loop sets every item, so a previously selected one is cleared; position must be a
        // valid index into the adapter's data.
        for (int i = 0; i < list.size(); i++) {
            list.get(i).setSelected(i == position);
        }
        activity.exchangeInfo = list.get(position);
        activity.phoneBillAdapter.notifyDataSetChanged();
        if (activity.cashAdapter != null) {
            List<GoldExchangeInfoBean.ExchangeInfo> cashList = activity.cashAdapter.data;
            for (int i = 0; i < cashList.size(); i++) {
                cashList.get(i).setSelected(false);
            }
            activity.cashAdapter.notifyDataSetChanged();
        }
    }
}
