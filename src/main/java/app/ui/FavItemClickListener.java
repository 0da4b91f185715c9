/*
 * Handles a click on a row of FavVodFragment's favourite list: it reads the VodFav at the clicked
 * position and, if both it and its data exist, either flips its checked flag in edit mode or opens
 * CupDetailActivity with the video ID under the key "id".
 */
package app.ui;

import android.os.Bundle;
import android.view.View;

import app.vod.list.FavoriteAdapter;
import com.priletec.shiguang.bean.VodFavHistoryBean;
import com.priletec.shiguang.ui.activity.CupDetailActivity;

import adapter.BaseItemAdapter;
import app.adapter.ItemClickListener;

public final class FavItemClickListener implements ItemClickListener {
    public final FavVodFragment fragment;

    public FavItemClickListener(FavVodFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(BaseItemAdapter baseAdapter, View view, int position) {
        VodFavHistoryBean.VodFav vodFav = (VodFavHistoryBean.VodFav) baseAdapter.getItem(position);
        // A missing item or missing data ends the click with no toggle and no navigation.
        if (vodFav == null) {
            return;
        }

        VodFavHistoryBean.VodFav.Data data = vodFav.getData();
        if (data == null) {
            return;
        }

        FavVodFragment fragment = this.fragment;
        FavoriteAdapter favoriteAdapter = fragment.adapter;
        // in edit mode a click toggles the selection instead of opening the detail page
        if (favoriteAdapter.editMode) {
            vodFav.is_checked = !vodFav.is_checked;
            // Only the clicked row is redrawn; the fragment's allSelected flag is not touched
            // here.
            favoriteAdapter.notifyItemChanged(position);
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("id", data.getVodId());
            fragment.startActivity(CupDetailActivity.class, bundle);
        }
    }
}
