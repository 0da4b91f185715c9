/*
 * Handles taps on favorited short videos in CollectVodFragment. In multi-select mode a tap toggles
 * the item's checked flag, which DeleteSelectedListener later reads. Otherwise it opens the series
 * player at the stored episode.
 */
package app.ui;

import android.os.Bundle;
import android.view.View;

import com.priletec.shiguang.bean.ShortVodListBean;
import com.priletec.shiguang.ui.activity.CupVodSeriesPlayActivity;

import adapter.BaseItemAdapter;
import app.adapter.ItemClickListener;
import app.vod.list.FavShortVodAdapter;

public final class ShortVodClickListener implements ItemClickListener {

    public final CollectVodFragment host;

    public ShortVodClickListener(CollectVodFragment host) {
        this.host = host;
    }

    @Override
    public final void onItemClick(BaseItemAdapter adapter, View view, int position) {
        ShortVodListBean.ShortVod shortVod = (ShortVodListBean.ShortVod) adapter.getItem(position);
        if (shortVod == null) {
            return;
        }
        FavShortVodAdapter shortVodAdapter = host.adapter;
        if (shortVodAdapter.checkMode) {
            //多选删除模式
            shortVod.is_checked = !shortVod.is_checked;
            // Only the tapped row is redrawn, and the return keeps a selection tap from also
            // opening playback.
            shortVodAdapter.notifyItemChanged(position);
            return;
        }
        String shortId = shortVod.getShortId();
        String shortPlayer = shortVod.getShortPlayer();
        String shortTitle = shortVod.getShortTitle();
        // The episode index is parsed from the stored play-index string, and progress is always
        // sent as 0L.
        int seriesIndex = org.slf4j.helpers.CommonUtils.toInt(shortVod.getShortPlayIndex());
        Bundle bundle = new Bundle();
        bundle.putString("shortId", shortId);
        bundle.putString("shortPlayer", shortPlayer);
        bundle.putInt("seriesIndex", seriesIndex);
        bundle.putLong("progress", 0L);
        //影片名称
        bundle.putString("seriesName", shortTitle);
        host.openActivityWithExtras(CupVodSeriesPlayActivity.class, bundle);
    }
}
