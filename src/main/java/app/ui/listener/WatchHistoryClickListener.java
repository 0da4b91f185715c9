/*
 * Handles two clicks in the watch-history screen, chosen by action: 0 closes the activity, and any
 * other value switches edit mode on or off. The switch flips the activity's isEditMode, changes
 * the right-hand label, and copies the new flag into both history fragments, their bottom bars and
 * their adapters so the whole screen shows one mode. The two fragments are used without a null
 * check, but their bottom layouts and adapters are skipped when null.
 */
package app.ui.listener;

import android.view.View;

import com.priletec.shiguang.ui.activity.CupVodWatchHistoryActivity;

import app.ui.ShortHistoryFragment;
import app.ui.VodHistoryFragment;
import app.vod.list.FavShortVodAdapter;
import app.vod.list.VodInfoAdapter;

public final class WatchHistoryClickListener implements View.OnClickListener {
    public final int action;
    public final CupVodWatchHistoryActivity activity;

    public WatchHistoryClickListener(CupVodWatchHistoryActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0: {
                this.activity.finish();
                return;
            }
            default: {
                CupVodWatchHistoryActivity activity = this.activity;
                // Flips the flag: true becomes false and false becomes true.
                boolean editMode = activity.isEditMode;
                if (editMode) {
                    editMode = false;
                } else {
                    editMode = true;
                }

                activity.isEditMode = editMode;
                if (editMode) {
                    // The label text follows the new mode, so one label names the action that
                    // leaves edit mode and the other the action that enters it.
                    activity.tvRight.setText("取消");
                } else {
                    activity.tvRight.setText("管理");
                }

                VodHistoryFragment vodHistoryFragment = activity.watchVodFragment;
                // Read back from the activity so both fragments get the value just stored.
                editMode = activity.isEditMode;
                vodHistoryFragment.editMode = editMode;
                View bottomLayout = vodHistoryFragment.bottomLayout;
                if (bottomLayout != null) {
                    // The bottom bar is shown only in edit mode and is set to GONE otherwise, so
                    // it takes no space in the layout.
                    if (editMode) {
                        bottomLayout.setVisibility(View.VISIBLE);
                    } else {
                        bottomLayout.setVisibility(View.GONE);
                    }
                }

                VodInfoAdapter adapter = vodHistoryFragment.historyAdapter;
                if (adapter != null) {
                    // The adapter gets the flag too, and notifyDataSetChanged redraws every row so
                    // each one shows or hides its edit controls.
                    adapter.editMode = editMode;
                    adapter.notifyDataSetChanged();
                }

                ShortHistoryFragment shortHistoryFragment = activity.watchShortFragment;
                editMode = activity.isEditMode;
                // The short-video fragment keeps the same flag under selectMode, and its adapter
                // under checkMode.
                shortHistoryFragment.selectMode = editMode;
                View bottomLayout1 = shortHistoryFragment.layoutBottom;
                if (bottomLayout1 != null) {
                    if (editMode) {
                        bottomLayout1.setVisibility(View.VISIBLE);
                    } else {
                        bottomLayout1.setVisibility(View.GONE);
                    }

                }

                FavShortVodAdapter adapter1 = shortHistoryFragment.adapter;
                if (adapter1 != null) {
                    adapter1.checkMode = editMode;
                    adapter1.notifyDataSetChanged();
                }
            }
        }
    }
}
