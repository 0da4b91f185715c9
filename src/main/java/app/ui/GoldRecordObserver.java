/*
 * Receives a page of gold receive records and loads it into the fragment's record list. It shows
 * the recycler and, when an adapter exists, ends the loading state. A null result moves page back
 * by one and marks the load as failed. Otherwise the page total is stored, and page 1 replaces the
 * data while later pages append.
 */
package app.ui;

import android.view.View;

import androidx.lifecycle.Observer;

import androidx.media3.exoplayer.audio.j_2;

import com.priletec.shiguang.bean.GoldReceiveRecordBean;

import org.slf4j.helpers.CommonUtils;

import java.util.List;

/** 领取记录 —— 列表回调 */
public final class GoldRecordObserver implements Observer {

    public final ReceiveRecordsFragment owner;

    public GoldRecordObserver(ReceiveRecordsFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onChanged(Object o) {
        GoldReceiveRecordBean goldRecordResponse = (GoldReceiveRecordBean) o;
        j_2.p();
        // The list is made visible before the adapter check, so it shows even when there is no
        // adapter.
        owner.recordRecycler.setVisibility(View.VISIBLE);
        if (owner.recordAdapter != null) {
            owner.recordAdapter.finishLoading(true);
            if (goldRecordResponse == null) {
                owner.page = owner.page - 1;
                owner.recordAdapter.loadFail();
            } else {
                owner.totalPages = CommonUtils
                        .toInt(goldRecordResponse.getPageTotal());
                List<GoldReceiveRecordBean.ReceiveRecord> list
                        = goldRecordResponse.getList();
                // With a non-null response but a null list, the adapter still receives that null
                // through setData or addData.
                if (owner.page == 1) {
                    owner.recordAdapter.setData(list);
                } else {
                    owner.recordAdapter.addData(list);
                }
            }
        }
    }
}
