/*
 * Handles a tap on a class filter row in the channel category screen. When the tapped class
 * differs from the current one, it stores the new class id and resets paging to page 1. It then
 * reloads the video list with every current filter and highlights the tapped row through the
 * fragment's typeAdapter.
 */
package app.ui;

import android.text.TextUtils;
import android.view.View;

import com.priletec.shiguang.bean.VodClassBean;

import adapter.BaseItemAdapter;
import app.adapter.ItemClickListener;

public final class VodClassSelectListener implements ItemClickListener {
    public final ChannelCategoryFragment fragment;

    public VodClassSelectListener(ChannelCategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override // ItemClickListener
    public final void onItemClick(BaseItemAdapter baseItemAdapter, View itemView, int position) {
            BaseItemAdapter adapter = baseItemAdapter;
            VodClassBean.Class item = (VodClassBean.Class) adapter.getItem(position);
            if (item == null) {
                return;
            }
            ChannelCategoryFragment channelCategoryFragment = this.fragment;
            // Tapping the class that is already selected returns early, so there is no reload and
            // no highlight change.
            if (TextUtils.equals(channelCategoryFragment.classId, item.getId())) {
                return;
            }
            channelCategoryFragment.classId = item.getId();
            // The page is reset before loading, so the new class starts from page 1.
            channelCategoryFragment.page = 1;
            channelCategoryFragment.viewModel.loadVod(channelCategoryFragment.typeId, channelCategoryFragment.classId, channelCategoryFragment.langId, channelCategoryFragment.areaId, channelCategoryFragment.yearId, channelCategoryFragment.sortId, channelCategoryFragment.letter, channelCategoryFragment.page);
            channelCategoryFragment.typeAdapter.selectedPosition = position;
            channelCategoryFragment.typeAdapter.notifyDataSetChanged();
    }
}
