/*
 * Serves two buttons of DownloadingFragment, chosen by mode: one toggles the selection of all
 * download tasks and its icon, the other deletes the selected tasks. A delete removes each
 * selected task from the stored records, the adapter and the download engine. It then asks
 * CupVodDownloadHistoryActivity to refresh its tab titles so they match the shortened list.
 */
package app.ui;

import android.view.View;

import app.data.DownloadManager;
import app.video.DownloadTask;
import app.download.engine.DownloadEngine;

import cc.vod.film.R;

import com.priletec.shiguang.ui.activity.CupVodDownloadHistoryActivity;

import java.util.List;

/**
 * DownloadActionClickListener 处理下载操作的点击事件监听器
 */
public final class DownloadActionClickListener implements View.OnClickListener {
    public final DownloadingFragment fragment;
    /**
     * 0 selects the select-all branch; every other value falls through to the delete branch.
     */
    public final int mode;

    public DownloadActionClickListener(DownloadingFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                if (fragment.adapter != null) {
                    // The fragment keeps a single allSelected flag, and each tap flips it and
                    // copies the new value to every task, so rows checked one by one are
                    // overwritten.
                    fragment.allSelected = !fragment.allSelected;
                    fragment.ivSelectAll.setImageResource(fragment.allSelected ?
                            R.drawable.icon_set_true : R.drawable.icon_set_false);

                    for (Object item : fragment.adapter.data) {
                        ((DownloadTask) item).selected = fragment.allSelected;
                    }
                    fragment.adapter.notifyDataSetChanged();
                }
                break;
            default:
                if (fragment.adapter != null) {
                    List items = fragment.adapter.data;
                    // Iterating from the end means adapter.remove(i) never shifts a row that has
                    // not been checked yet.
                    for (int i = (items.size() - 1); i >= 0; i--) {
                        DownloadTask downloadTask = (DownloadTask) items.get(i);
                        if (downloadTask.selected) {
                            DownloadManager.delete(downloadTask.id);
                            fragment.adapter.remove(i);
                            DownloadEngine.getInstance().remove(downloadTask);
                        }
                    }
                    // getActivity() is null once the fragment is detached; otherwise the cast
                    // requires the host to be CupVodDownloadHistoryActivity.
                    if (fragment.getActivity() != null) {
                        ((CupVodDownloadHistoryActivity) fragment.getActivity()).refreshTabTitles();
                    }
                }
                break;
        }
    }
}
