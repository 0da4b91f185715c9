/*
 * Handles a tap on a VodClassBean.Sort row in a ChannelCategoryFragment list. It stores the row's
 * id in the fragment's letter field, restarts paging and reloads the list with every current
 * filter. Then it moves the highlight in sortAdapter to the tapped row.
 */
package app.ui;

import android.text.TextUtils;
import android.view.View;

import com.priletec.shiguang.bean.VodClassBean;

import adapter.BaseItemAdapter;
import app.adapter.ItemClickListener;
import app.vod.list.VodSortAdapter;

public final class SortItemClickListener implements ItemClickListener {
    public final ChannelCategoryFragment adapterOwner;

    public SortItemClickListener(ChannelCategoryFragment owner) {
        this.adapterOwner = owner;
    }

    @Override
    public final void onItemClick(BaseItemAdapter adapter, View view, int position) {
        Object rawItem = adapter.getItem(position);
        VodClassBean.Sort itemVodClassBeanSort = (VodClassBean.Sort) rawItem;
        if(itemVodClassBeanSort == null) {
            return;
        }
        ChannelCategoryFragment channelCategoryFragment = adapterOwner;
        // The local named sortId holds the current letter, so a tap on the already active entry
        // returns without reloading.
        String sortId = channelCategoryFragment.letter;
        if (TextUtils.equals(sortId, itemVodClassBeanSort.getId())) {
            return;
        }
        channelCategoryFragment.letter = itemVodClassBeanSort.getId();
        // Page resets to 1 and loadVod is also passed 1, so the list restarts from its first page
        // under the new value.
        channelCategoryFragment.page = 1;
        channelCategoryFragment.viewModel.loadVod(channelCategoryFragment.typeId, channelCategoryFragment.classId, channelCategoryFragment.langId, channelCategoryFragment.areaId, channelCategoryFragment.yearId, channelCategoryFragment.sortId, channelCategoryFragment.letter, 1);
        VodSortAdapter sortAdapter = channelCategoryFragment.sortAdapter;
        sortAdapter.selectedPos = position;
        sortAdapter.notifyDataSetChanged();
    }
}
