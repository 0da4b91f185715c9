/*
 * Handles a tap in the class list of ChannelCategoryFragment. It stores the chosen class id in the
 * fragment, resets paging to the first page and asks the fragment's view model to load page 1 with
 * all other filters unchanged. It then moves the adapter's highlight to the tapped row and redraws
 * the list.
 */
package app.ui;

import android.text.TextUtils;
import android.view.View;

import adapter.BaseItemAdapter;
import app.adapter.ItemClickCallback;

import com.priletec.shiguang.bean.VodClassBean;

/**
 * 选择视频分类
 */
public final class ClassSelectListener implements ItemClickCallback {
    public final ChannelCategoryFragment fragment;

    public ClassSelectListener(ChannelCategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(BaseItemAdapter adapter, View view, int position) {
        VodClassBean.Type classType = (VodClassBean.Type) adapter.getItem(position);
        if (classType == null) return;

        // Tapping the class that is already selected does nothing, so no duplicate first-page
        // request is sent; TextUtils.equals also treats two nulls as equal.
        if (TextUtils.equals(this.fragment.classId, classType.getId())) return;

        this.fragment.classId = classType.getId();
        this.fragment.page = 1;

        this.fragment.viewModel.loadVod(
                this.fragment.typeId,
                this.fragment.classId,
                this.fragment.langId,
                this.fragment.areaId,
                this.fragment.yearId,
                this.fragment.sortId,
                this.fragment.letter,
                1
        );

        this.fragment.classAdapter.selectedPos = position;
        this.fragment.classAdapter.notifyDataSetChanged();
    }
}
