/*
 * Handles taps on rows of the short-video history list. While the fragment's adapter is in check
 * mode, a tap flips the row's selection; otherwise it opens the series player for that video.
 */
package app.ui;

import android.os.Bundle;
import android.view.View;

import com.priletec.shiguang.bean.ShortVodListBean;
import com.priletec.shiguang.ui.activity.CupVodSeriesPlayActivity;

import adapter.BaseItemAdapter;
import app.adapter.ItemClickListener;
import app.vod.list.FavShortVodAdapter;

public final class ShortVodItemClickListener implements ItemClickListener {
    public final ShortHistoryFragment fragment;

    public ShortVodItemClickListener(ShortHistoryFragment shortHistoryFragment) {
        this.fragment = shortHistoryFragment;
    }

    @Override
    public final void onItemClick(BaseItemAdapter baseItemAdapter, View view, int position) {
        ShortVodListBean.ShortVod item = (ShortVodListBean.ShortVod) baseItemAdapter.getItem(position);
        if (item == null) {
            return;
        }
        ShortHistoryFragment fragment = this.fragment;
        FavShortVodAdapter adapter = fragment.adapter;
        // In check mode only the tapped row is redrawn and no screen opens.
        if (adapter.checkMode) {
            item.is_checked = !item.is_checked;
            adapter.notifyItemChanged(position);
            return;
        }

        String shortId = item.getShortId();
        String shortPlayer = item.getShortPlayer();
        String shortTitle = item.getShortTitle();
        int playIndex = org.slf4j.helpers.CommonUtils.toInt(item.getShortPlayIndex());

        // The player gets the video id, player, title and saved episode index, while progress is
        // set to 0.
        Bundle bundle = new Bundle();
        bundle.putString("shortId", shortId);
        bundle.putString("shortPlayer", shortPlayer);
        bundle.putInt("seriesIndex", playIndex);
        bundle.putLong("progress", 0L);
        bundle.putString("seriesName", shortTitle);
        fragment.openActivity(CupVodSeriesPlayActivity.class, bundle);
    }
}
