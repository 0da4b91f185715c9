/*
 * Applies paged gold history results to the history screen. Page 1 replaces the list and fills the
 * invite, active and income counters. Later pages append to the list. A null result steps the page
 * back and marks the load-more as failed.
 */
package app.ui.listener;

import android.view.View;

import androidx.lifecycle.Observer;

import com.priletec.shiguang.bean.GoldHistoryBean;
import com.priletec.shiguang.ui.activity.CupGoldHistoryActivity;

import java.util.List;

import org.slf4j.helpers.CommonUtils;

public final class GoldHistoryObserver implements Observer {
    public final CupGoldHistoryActivity activity;

    public GoldHistoryObserver(CupGoldHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object o) {
        GoldHistoryBean historyBean = (GoldHistoryBean) o;
        androidx.media3.exoplayer.audio.j_2.p();
        final CupGoldHistoryActivity activity = this.activity;
        activity.recyclerView.setVisibility(View.VISIBLE);
        final adapter.BaseItemAdapter adapter = activity.historyAdapter;
        // Nothing in the list or counters is updated until historyAdapter exists; only the list's
        // visibility changes.
        if (adapter != null) {
            adapter.o(true);
            if (historyBean == null) {
                // Stepping page back lets the next load-more request the failed page again,
                // provided page was advanced before the request.
                activity.page--;
                adapter.loadMoreFail();
            } else {
                // totalCount receives the page total from the response, not an item count.
                activity.totalCount = CommonUtils.toInt(historyBean.getPageTotal()); // 总页数

                List<GoldHistoryBean.History> list = historyBean.getList();
                // The counters are refreshed only with the first page, and later pages leave them
                // as they are.
                if (activity.page == 1) {
                    final int inviteNum = CommonUtils.toInt(historyBean.getInviteNum());  // 邀请数量
                    final int activeNum = CommonUtils.toInt(historyBean.getActiveNum());   // 活跃数量
                    final int coinNum = CommonUtils.toInt(historyBean.getCoinNum());     // 收益
                    activity.inviteNumView.setText(String.valueOf(inviteNum));
                    activity.activeNumView.setText(String.valueOf(activeNum));
                    activity.incomeNumView.setText(String.valueOf(coinNum));
                    adapter.p(list);
                } else {
                    adapter.a(list);
                }
            }
        }
    }
}
