/*
 * Deletes the checked short drama history rows from the history table in AppDataBase, then reloads
 * the history list from its first page.
 */
package app.ui;

import android.view.View;

import com.priletec.shiguang.bean.ShortVodListBean;

import app.data.DownloadManager;
import app.dao.VodHistoryRecord;
import com.priletec.shiguang.data.AppDataBase;

/**
 * Delete of the short drama watch history: removes the checked rows from the stored history and
 * reads the list again from page 1.
 */
public final class ShortDeleteClickListener implements View.OnClickListener {
    public final ShortHistoryFragment fragment;

    public ShortDeleteClickListener(ShortHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Before the list has an adapter there are no rows to check, so the tap does nothing.
        if (fragment.adapter == null) {
            return;
        }
        for (Object item : fragment.adapter.getData()) {
            ShortVodListBean.ShortVod vod = (ShortVodListBean.ShortVod) item;
            // Null and unchecked rows are kept. DownloadManager turns each checked row into a
            // stored record, and a row that gives no record is skipped.
            if (vod != null && vod.is_checked) {
                VodHistoryRecord record = DownloadManager.toHistoryRecord(vod);
                if (record != null) {
                    // Deletes run one row at a time on the thread that handles the click.
                    AppDataBase.getInstance().historyDao().delete(record);
                }
            }
        }
        // page goes back to 1 before loadHistory, so the list is read from the start and the
        // removed rows drop out.
        fragment.page = 1;
        fragment.loadHistory();
    }
}
