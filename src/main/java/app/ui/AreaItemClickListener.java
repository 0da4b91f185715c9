/*
 * Handles a tap on an area filter row in the channel category screen. When the tapped area differs
 * from the current one, it stores the new area id on the fragment and resets paging to page 1. It
 * then reloads the video list with every current filter and moves the area adapter's highlight to
 * the tapped row.
 */
package app.ui;

import android.text.TextUtils;
import android.view.View;

import com.priletec.shiguang.bean.VodClassBean;

import adapter.BaseItemAdapter;
import app.adapter.ItemClickListener;

public final class AreaItemClickListener implements ItemClickListener {
    public final ChannelCategoryFragment fragment;

    public AreaItemClickListener(ChannelCategoryFragment channelCategoryFragment) {
        this.fragment = channelCategoryFragment;
    }

    @Override // ItemClickListener
    public final void onItemClick(BaseItemAdapter baseItemAdapter, View view, int position) {
        BaseItemAdapter adapter = baseItemAdapter;
        VodClassBean.Area item = (VodClassBean.Area) adapter.getItem(position);
        if (item == null) {
            return;
        }
        ChannelCategoryFragment channelCategoryFragment = this.fragment;
        // Tapping the area that is already selected returns early, so there is no reload, no page
        // reset and no highlight change.
        if (TextUtils.equals(channelCategoryFragment.areaId, item.getId())) {
            return;
        }
        channelCategoryFragment.areaId = item.getId();
        // The page is reset before loading, so the request for the new area asks for the first
        // page.
        channelCategoryFragment.page = 1;
        channelCategoryFragment.viewModel.loadVod(channelCategoryFragment.typeId, channelCategoryFragment.classId, channelCategoryFragment.langId, channelCategoryFragment.areaId, channelCategoryFragment.yearId, channelCategoryFragment.sortId, channelCategoryFragment.letter, channelCategoryFragment.page);
        channelCategoryFragment.areaAdapter.selectedPosition = position;
        channelCategoryFragment.areaAdapter.notifyDataSetChanged();
    }
}
