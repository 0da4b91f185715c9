/*
 * Handles a tap on a VodClassBean.Lang row in a ChannelCategoryFragment list. It stores the row's
 * id in the fragment's sortId, restarts paging and reloads the video list with every current
 * filter. Then it moves the highlight in yearAdapter to the tapped row.
 */
package app.ui;

import android.text.TextUtils;
import android.view.View;

import com.priletec.shiguang.bean.VodClassBean;

import adapter.BaseItemAdapter;
import app.adapter.ItemClickListener;
import app.vod.list.VodClassLangAdapter;

public final class ClassItemClickListener implements ItemClickListener {
    public final ChannelCategoryFragment adapterOwner;

    public ClassItemClickListener(ChannelCategoryFragment owner) {
        this.adapterOwner = owner;
    }

    @Override
    public final void onItemClick(BaseItemAdapter adapter, View view, int position) {
        Object rawItem = adapter.getItem(position);
        VodClassBean.Lang itemVodClassBeanLang = (VodClassBean.Lang) rawItem;
        if(itemVodClassBeanLang == null) {
            return;
        }
        ChannelCategoryFragment channelCategoryFragment = adapterOwner;
        String sortId = channelCategoryFragment.sortId;
        // A tap on the entry that already matches sortId does nothing, so a repeated tap neither
        // reloads nor resets paging.
        if (TextUtils.equals(sortId, itemVodClassBeanLang.getId())) {
            return;
        }
        channelCategoryFragment.sortId = itemVodClassBeanLang.getId();
        // Page goes back to 1 and loadVod is also passed 1, so the new choice always starts from a
        // fresh first page.
        channelCategoryFragment.page = 1;
        channelCategoryFragment.viewModel.loadVod(channelCategoryFragment.typeId, channelCategoryFragment.classId, channelCategoryFragment.langId, channelCategoryFragment.areaId, channelCategoryFragment.yearId, channelCategoryFragment.sortId, channelCategoryFragment.letter, 1);
        VodClassLangAdapter yearAdapter = channelCategoryFragment.yearAdapter;
        yearAdapter.selectedPos = position;
        yearAdapter.notifyDataSetChanged();
    }
}
