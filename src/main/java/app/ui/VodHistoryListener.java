/*
 * Drives paging for VodHistoryFragment. Load-more advances page and reloads while pages remain;
 * otherwise it marks loading as ended. Refresh resets to page 1, reloads, and closes the refresh
 * indicator after 500 ms.
 */
package app.ui;

import adapter.LoadMoreListener;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public final class VodHistoryListener implements OnRefreshListener, LoadMoreListener {
    public final VodHistoryFragment fragment;

    public VodHistoryListener(VodHistoryFragment vodHistoryFragment) {
        this.fragment = vodHistoryFragment;
    }

    @Override
    public void onLoadMore() {
        VodHistoryFragment fragment = this.fragment;
        // With totalPages 3 and page 2, page becomes 3 and that page loads. At page 3, or with
        // totalPages 0 for an empty history, loadMoreEnd(true) is called instead.
        if (fragment.totalPages > fragment.page) {
            fragment.historyAdapter.loadMoreComplete();
            fragment.page++;
            // Load-more stays off during the reload until loadHistory turns it on again.
            fragment.historyAdapter.setEnableLoadMore(false);
            fragment.loadHistory();
            return;
        }
        fragment.historyAdapter.loadMoreComplete();
        fragment.historyAdapter.loadMoreEnd(true);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        VodHistoryFragment fragment = this.fragment;
        // Resetting to page 1 makes loadHistory replace the rows rather than append to them.
        fragment.page = 1;
        fragment.loadHistory();
        ((SmartRefreshLayout) refreshLayout).finishRefresh(500);
    }
}
