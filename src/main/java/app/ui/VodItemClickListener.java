/*
 * Opens CupDetailActivity for a tapped video in a ChannelCategoryFragment list, passing the
 * video's id under the "id" extra.
 */
package app.ui;

import android.os.Bundle;
import android.view.View;

import com.priletec.shiguang.bean.VodListBean;
import com.priletec.shiguang.ui.activity.CupDetailActivity;

import adapter.BaseItemAdapter;
import app.adapter.ItemClickListener;

public final class VodItemClickListener implements ItemClickListener {
    public final ChannelCategoryFragment owner;

    public VodItemClickListener(ChannelCategoryFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onItemClick(BaseItemAdapter adapter, View view, int position) {
        Object rawItem = adapter.getItem(position);
        VodListBean.VodBean item = (VodListBean.VodBean) rawItem;
        if(item == null) {
            return;
        }
        // Items of type 1 open nothing; only other item types lead to the detail screen.
        if (item.getItemType() == 1){
            return;
        }
        // The bundle carries only the video id; no other extras are passed from here.
        Bundle bundle = new Bundle();
        bundle.putString("id", item.getVodId());
        owner.openActivityWithExtras(CupDetailActivity.class, bundle);
    }
}
