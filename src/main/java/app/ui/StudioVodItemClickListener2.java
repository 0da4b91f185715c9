/*
 * Opens the studio detail screen for a tapped row of StudioVodFragment's list, passing the whole
 * item as a Serializable extra under the key "item". Rows with no item are ignored.
 */
package app.ui;

import android.os.Bundle;
import android.view.View;

import com.priletec.shiguang.bean.StudioVodListBean;
import com.priletec.shiguang.ui.activity.CupStudioDetailActivity;

import adapter.BaseItemAdapter;
import app.adapter.ItemClickListener;

public final class StudioVodItemClickListener2 implements ItemClickListener {
    public final StudioVodFragment fragment;

    public StudioVodItemClickListener2(StudioVodFragment studioVodFragment) {
        this.fragment = studioVodFragment;
    }

    @Override
    public final void onItemClick(BaseItemAdapter baseItemAdapter, View view, int position) {
        StudioVodListBean.StudioVod item = (StudioVodListBean.StudioVod) baseItemAdapter.getItem(position);
        if (item == null) {
            return;
        }
        Bundle bundle = new Bundle();
        // putSerializable needs StudioVod to implement Serializable, so changing that type can
        // break this call at compile time.
        bundle.putSerializable("item", item);
        fragment.openActivity(CupStudioDetailActivity.class, bundle);
    }
}
