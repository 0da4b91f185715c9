/*
 * Opens the detail screen for a tapped search result. The item at the clicked position is read as
 * a VodBean, its id goes into the bundle under "id", and CupDetailActivity is started from the
 * search activity's context. A null item does nothing.
 */
package app.ui.listener;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.priletec.shiguang.bean.VodListBean;
import com.priletec.shiguang.ui.activity.CupDetailActivity;
import com.priletec.shiguang.ui.activity.CupSearchActivity;

import adapter.BaseItemAdapter;
import app.adapter.OnItemClickListener;

public final class SearchResultItemClickListener implements OnItemClickListener {
    public final CupSearchActivity activity;

    public SearchResultItemClickListener(CupSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(BaseItemAdapter itemAdapter, View view, int position) {
        // The cast assumes the adapter holds VodBean items; any other item type throws
        // ClassCastException here.
        VodListBean.VodBean item = (VodListBean.VodBean) itemAdapter.getItem(position);
        if (item == null) return;
        Bundle bundle = new Bundle();
        bundle.putString("id", item.getVodId());
        int flag = CupSearchActivity.DEFAULT_FLAG;
        CupSearchActivity activity = this.activity;
        Intent intent = new Intent(activity.context, CupDetailActivity.class);
        intent.putExtras(bundle);
        activity.context.startActivity(intent);
    }
}
