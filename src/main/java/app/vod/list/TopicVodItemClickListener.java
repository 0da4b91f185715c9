package app.vod.list;

import android.os.Bundle;
import android.view.View;

import com.priletec.shiguang.bean.TopicIndexListBean;
import com.priletec.shiguang.ui.activity.CupDetailActivity;

import adapter.BaseItemAdapter;
import app.adapter.ItemClickListener;

/**
 * Opens the detail activity for the tapped item, read from the adapter passed to the callback at
 * the given position. The bundle holds only the item's id under "id". A null item leaves the click
 * without effect.
 */
public final class TopicVodItemClickListener implements ItemClickListener {
    public final HomeModuleAdapter navigator;

    public TopicVodItemClickListener(HomeModuleAdapter navigator) {
        this.navigator = navigator;
    }

    @Override
    public final void onItemClick(BaseItemAdapter adapter, View view, int position) {
        TopicIndexListBean.Index.Vod vod = (TopicIndexListBean.Index.Vod) adapter.getItem(position);
        if (vod == null) {
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putString("id", vod.getVodId());
        navigator.openActivity(CupDetailActivity.class, bundle);
    }
}
