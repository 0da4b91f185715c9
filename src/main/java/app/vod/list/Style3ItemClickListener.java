/*
 * Turns a tap on a video in a style-3 module into opening CupDetailActivity through navigator,
 * passing the video's id under the extra key "id".
 */
package app.vod.list;

import android.os.Bundle;
import android.view.View;

import com.priletec.shiguang.bean.TopicIndexListBean;
import com.priletec.shiguang.ui.activity.CupDetailActivity;

import adapter.BaseItemAdapter;
import app.adapter.ItemClickListener;

/** A video of a home module of style 3 was tapped: opens its detail page (extra "id"). */
public final class Style3ItemClickListener implements ItemClickListener {
    public final HomeModuleAdapter navigator;

    public Style3ItemClickListener(HomeModuleAdapter navigator) {
        this.navigator = navigator;
    }

    @Override
    public void onItemClick(BaseItemAdapter adapter, View view, int position) {
        // The item is cast to a module video; a null item ends the tap without opening anything.
        TopicIndexListBean.Index.Vod vod = (TopicIndexListBean.Index.Vod) adapter.getItem(position);
        if (vod == null) {
            return;
        }
        // Only the id from getVodId is passed, as a string extra.
        Bundle bundle = new Bundle();
        bundle.putString("id", vod.getVodId());
        navigator.openActivity(CupDetailActivity.class, bundle);
    }
}
