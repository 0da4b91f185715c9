/*
 * Observer that applies one page of PromotionHistoryBean results to a CupPromotionHistoryActivity,
 * working with the activity's page counter and list adapter for paged loading. The list view is
 * made visible on every update, including a failed one. A null value is treated as a failed load.
 * Otherwise the page total is stored on the activity, and the entries either start the list or
 * extend it.
 */
package app.ui.listener;

import android.view.View;
import androidx.lifecycle.Observer;

import com.priletec.shiguang.bean.PromotionHistoryBean;
import com.priletec.shiguang.ui.activity.CupPromotionHistoryActivity;

import java.util.List;

public final class PromotionHistoryObserver implements Observer {
    public final CupPromotionHistoryActivity activity;

    public PromotionHistoryObserver(CupPromotionHistoryActivity cupPromotionHistoryActivity) {
        this.activity = cupPromotionHistoryActivity;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        PromotionHistoryBean promotionHistoryBean = (PromotionHistoryBean) obj;
        androidx.media3.exoplayer.audio.j_2.p();
        CupPromotionHistoryActivity cupPromotionHistoryActivity = this.activity;
        cupPromotionHistoryActivity.historyList.setVisibility(View.VISIBLE);
        // Without an adapter nothing else happens. Load-more is re-enabled before the result is
        // checked, so it is on after both success and failure.
        if (cupPromotionHistoryActivity.historyAdapter != null) {
            cupPromotionHistoryActivity.historyAdapter.setLoadMoreEnabled(true);
            if (promotionHistoryBean == null) {
                // Roll back the page that failed to load
                cupPromotionHistoryActivity.page--;
                cupPromotionHistoryActivity.historyAdapter.loadMoreFail();
                return;
            }
            cupPromotionHistoryActivity.pageTotal = org.slf4j.helpers.CommonUtils.toInt(promotionHistoryBean.getPageTotal());
            List<PromotionHistoryBean.History> list = promotionHistoryBean.getList();
            // Page 1 also sets the count text and hands the list to setList. Any later page is
            // appended with addList, so entries appear in page order.
            if (cupPromotionHistoryActivity.page == 1) {
                cupPromotionHistoryActivity.promotionNumView.setText(promotionHistoryBean.getCount());
                cupPromotionHistoryActivity.historyAdapter.setList(list);
            } else {
                cupPromotionHistoryActivity.historyAdapter.addList(list);
            }
        }
    }
}
