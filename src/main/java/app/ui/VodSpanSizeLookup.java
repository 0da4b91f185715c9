/*
 * Sets column widths for the category grid: the type-1 banner item that VodListObserver inserts
 * spans 3 columns, and every other position spans 1, so the banner fills a row of a three-column
 * grid.
 */
package app.ui;

import androidx.recyclerview.widget.GridLayoutManager;

import com.priletec.shiguang.bean.VodListBean;

/**
 * VodSpanSizeLookup - 动态设置不同类型项的跨列数，实现轮播图占满全宽
 */
public final class VodSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final ChannelCategoryFragment vodFragment;

    public VodSpanSizeLookup(ChannelCategoryFragment vodFragment) {
        this.vodFragment = vodFragment;
    }

    @Override
    public final int getSpanSize(int position) {
        VodListBean.VodBean vodBean = (VodListBean.VodBean) vodFragment.vodAdapter.getItem(position);
        // A position with no item also gets span 1.
        if (vodBean != null && vodBean.getItemType() == 1) {
            return 3;
        }
        return 1;
    }
}
