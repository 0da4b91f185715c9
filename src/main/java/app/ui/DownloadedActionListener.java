/*
 * Handles one button of the downloaded list's bottom bar, chosen by kind at construction; it works
 * on the tasks held in the fragment's adapter.
 */
package app.ui;

import android.view.View;

import app.data.DownloadManager;
import app.download.engine.DownloadEngine;
import app.video.DownloadTask;

import cc.vod.film.R;

import com.priletec.shiguang.ui.activity.CupVodDownloadHistoryActivity;

import java.util.List;

/**
 * The bottom bar of the downloaded list: kind 0 selects or clears every row, any other kind deletes
 * the selected downloads (record, list row and saved files).
 */
public final class DownloadedActionListener implements View.OnClickListener {
    public final DownloadedFragment fragment;
    public final int kind;

    public DownloadedActionListener(DownloadedFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // There is nothing to act on before the list adapter exists.
        if (fragment.downloadAdapter == null) {
            return;
        }
        List items = fragment.downloadAdapter.data;
        if (kind == 0) {
            // Flips one shared flag and copies it to every row, so on a partly selected list one
            // tap selects all rows.
            fragment.allSelected = !fragment.allSelected;
            fragment.selectAllIcon.setImageResource(fragment.allSelected ? R.drawable.icon_set_true : R.drawable.icon_set_false);
            for (Object item : items) {
                ((DownloadTask) item).selected = fragment.allSelected;
            }
            fragment.downloadAdapter.notifyDataSetChanged();
            return;
        }
        // Walks from the end, so removing row i does not shift the rows still to be checked.
        for (int i = items.size() - 1; i >= 0; i--) {
            DownloadTask task = (DownloadTask) items.get(i);
            if (task.selected) {
                // Each selected task is removed in three places: its record by id, its adapter
                // row, and the engine, which also deletes its saved files.
                DownloadManager.delete(task.id);
                fragment.downloadAdapter.remove(i);
                DownloadEngine.getInstance().remove(task);
            }
        }
        // The tab titles are refreshed once after all deletions, and this is skipped when the
        // fragment is no longer attached.
        if (fragment.getActivity() != null) {
            ((CupVodDownloadHistoryActivity) fragment.getActivity()).refreshTabTitles();
        }
    }
}
