/*
 * Applies one page of gold exchange records to WithdrawRecordsFragment. It shows the list and
 * re-enables load-more, then replaces the adapter data on page 1 or appends it on later pages. A
 * null result counts as a failed load: pageNumber is stepped back by one and the adapter is told
 * the load failed. For example, a failed page 3 leaves pageNumber at 2.
 */
package app.ui;

import android.view.View;

import androidx.lifecycle.Observer;

import adapter.BaseItemAdapter;

import com.priletec.shiguang.bean.GoldExchangeRecordBean;

import java.util.List;

public final class ExchangeRecordObserver implements Observer {
    public final WithdrawRecordsFragment owner;

    public ExchangeRecordObserver(WithdrawRecordsFragment owner2) {
        owner = owner2;
    }

    @Override
    public final void onChanged(Object obj) {
        GoldExchangeRecordBean goldExchangeRecordBean = (GoldExchangeRecordBean) obj;
        androidx.media3.exoplayer.audio.j_2.p();
        WithdrawRecordsFragment owner2 = owner;
        owner2.recordList.setVisibility(View.VISIBLE);
        BaseItemAdapter baseItemAdapter = owner2.adapter;
        if (baseItemAdapter != null) {
            baseItemAdapter.setEnableLoadMore(true);
            // The adapter null check comes first, so with no adapter neither pageNumber nor
            // totalPages changes.
            if (goldExchangeRecordBean == null) {
                owner2.pageNumber--;
                owner2.adapter.loadMoreFail();
                return;
            }
            // totalPages is refreshed from every successful response, before the rows are applied.
            owner2.totalPages = org.slf4j.helpers.CommonUtils.toInt(goldExchangeRecordBean.getPageTotal());
            List<GoldExchangeRecordBean.ExchangeRecord> list = goldExchangeRecordBean.getList();
            if (owner2.pageNumber == 1) {
                owner2.adapter.setNewData(list);
            } else {
                owner2.adapter.addData(list);
            }
        }
    }
}
