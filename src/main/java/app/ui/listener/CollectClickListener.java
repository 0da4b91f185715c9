/*
 * Handles the two header buttons of the favourites screen: kind 0 closes the activity, and any
 * other kind toggles edit mode. The toggle flips the activity's isEditMode, relabels tvRight, and
 * then pushes the same flag into each of the three child fragments (collectVodFragment,
 * collectShortFragment, collectLiveFragment) and their adapters. All three fragments must already
 * be set on the activity, because they are used without null checks, while their bottom layouts
 * and adapters are checked for null.
 */
package app.ui.listener;

import android.view.View;

import app.ui.CollectVodFragment;
import app.ui.FavVodFragment;
import app.ui.FavoriteStudioFragment;
import app.vod.list.FavShortVodAdapter;
import app.vod.list.FavoriteAdapter;
import app.vod.list.StudioVodAdapter;

import com.priletec.shiguang.ui.activity.CupVodCollectActivity;

public final class CollectClickListener implements View.OnClickListener {

    public final int kind;

    public final CupVodCollectActivity activity;

    public CollectClickListener(CupVodCollectActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
                this.activity.finish();
                break;
            default:
                CupVodCollectActivity activity = this.activity;
                // The flag is flipped first so every fragment below reads the new value.
                activity.isEditMode = !activity.isEditMode;
                // The right-hand label switches between the two strings according to the new mode.
                if (activity.isEditMode) {
                    activity.tvRight.setText("取消");
                } else {
                    activity.tvRight.setText("管理");
                }
                FavVodFragment fragment = activity.collectVodFragment;
                boolean editMode = activity.isEditMode;
                fragment.editMode = editMode;
                // The bottom bar is shown only in edit mode and is skipped when the fragment's
                // bottomLayout is null.
                if (fragment.bottomLayout != null) {
                    if (editMode) {
                        fragment.bottomLayout.setVisibility(View.VISIBLE);
                    } else {
                        fragment.bottomLayout.setVisibility(View.GONE);
                    }
                }
                FavoriteAdapter adapter2 = fragment.adapter;
                if (adapter2 != null) {
                    adapter2.editMode = editMode;
                    // notifyDataSetChanged rebinds every visible row so each one picks up the new
                    // flag.
                    adapter2.notifyDataSetChanged();
                }
                CollectVodFragment collectVodFragment = activity.collectShortFragment;
                boolean editMode2 = activity.isEditMode;
                collectVodFragment.isEditMode = editMode2;
                if (collectVodFragment.bottomLayout != null) {
                    if (editMode2) {
                        collectVodFragment.bottomLayout.setVisibility(View.VISIBLE);
                    } else {
                        collectVodFragment.bottomLayout.setVisibility(View.GONE);
                    }
                }
                FavShortVodAdapter favShortVodAdapter = collectVodFragment.adapter;
                if (favShortVodAdapter != null) {
                    // This adapter calls its flag checkMode, but it receives the same edit state.
                    favShortVodAdapter.checkMode = editMode2;
                    favShortVodAdapter.notifyDataSetChanged();
                }
                FavoriteStudioFragment favoriteStudioFragment = activity.collectLiveFragment;
                boolean editMode3 = activity.isEditMode;
                favoriteStudioFragment.editMode = editMode3;
                if (favoriteStudioFragment.bottomLayout != null) {
                    if (editMode3) {
                        favoriteStudioFragment.bottomLayout.setVisibility(View.VISIBLE);
                    } else {
                        favoriteStudioFragment.bottomLayout.setVisibility(View.GONE);
                    }
                }
                StudioVodAdapter studioVodAdapter = favoriteStudioFragment.adapter;
                if (studioVodAdapter != null) {
                    studioVodAdapter.editMode = editMode3;
                    studioVodAdapter.notifyDataSetChanged();
                }
                break;
        }
    }
}
