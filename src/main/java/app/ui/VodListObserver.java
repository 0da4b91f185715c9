/*
 * Receives each page of the category video list for ChannelCategoryFragment. A null result steps
 * the page back and marks load-more as failed. On page 1, a banner item is put in front of the
 * list and replaces the adapter data; later pages are appended. The total page count from the
 * reply is stored in the fragment's start field.
 */
package app.ui;

import androidx.lifecycle.Observer;

import adapter.BaseItemAdapter;

import com.priletec.shiguang.bean.VodListBean;

import java.util.List;

/**
 * VodListObserver 观察 "频道分类"视频列表
 */
public final class VodListObserver implements Observer {
    public final ChannelCategoryFragment vodFragment;

    public VodListObserver(ChannelCategoryFragment vodFragment) {
        this.vodFragment = vodFragment;
    }

    @Override
    public final void onChanged(Object o) {
        VodListBean vodListBean = (VodListBean) o;
        androidx.media3.exoplayer.audio.j_2.p();
        BaseItemAdapter adapter = this.vodFragment.vodAdapter;
        if (adapter != null) {
            adapter.finishLoadMore(true);
            if (vodListBean == null) {
                // The page was raised before the request, so stepping back makes a retry ask for
                // the same page: if loading page 3 fails, page returns to 2.
                vodFragment.page--;
                vodFragment.vodAdapter.loadMoreFail();
            } else {
                vodFragment.start = org.slf4j.helpers.CommonUtils.toInt(vodListBean.getPageTotal());

                List<VodListBean.VodBean> items = vodListBean.getList();
                if (vodFragment.page == 1) {
                    // The banner item carries both banner lists and item type 1, which
                    // VodSpanSizeLookup widens to a full row.
                    VodListBean.VodBean bannerItem = new VodListBean.VodBean();
                    bannerItem.setLocalClasslistBannerAdv1s(this.vodFragment.topBannerAdvList);
                    bannerItem.setSDKClasslistBannerAdv1s(this.vodFragment.topBannerList);
                    bannerItem.setItemType(1);
                    items.add(0, bannerItem);
                    this.vodFragment.vodAdapter.setNewData(items);
                } else {
                    this.vodFragment.vodAdapter.addData(items);
                }
            }
        }
    }
}
