/*
 * Opens the detail screen for a tapped hot-list entry, passing its vod id as "id", then finishes
 * the current activity so back does not return to the old detail screen.
 */
package app.ui;

import android.os.Bundle;
import android.view.View;

import com.priletec.shiguang.bean.VodDetailsBean;
import com.priletec.shiguang.ui.activity.CupDetailActivity;

import adapter.BaseItemAdapter;
import app.adapter.ItemClickListener;

public final class HotListClickListener implements ItemClickListener {

    public final VodDetailFragment host;

    public HotListClickListener(VodDetailFragment host) {
        this.host = host;
    }

    @Override
    public final void onItemClick(BaseItemAdapter adapter, View view, int position) {
        VodDetailsBean.HotList hotListBean = (VodDetailsBean.HotList) adapter.getItem(position);
        // A null item from getItem ends the tap with no navigation.
        if (hotListBean == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("id", hotListBean.getVodId());
        host.openActivityWithExtras(CupDetailActivity.class, bundle);
        if (host.getActivity() != null) {
            host.getActivity().finish();
        }
    }
}
