/*
 * Applies one page of search results to CupSearchActivity. It switches the screen from the history
 * layout to the result list, stores the total page count in topicPage, and signals through
 * resultAdapter's i, o and h whether more pages remain. Page 1 goes to resultAdapter.p and later
 * pages to resultAdapter.a. An empty or missing result on page 1 passes null to p, and on a later
 * page it shows the last-page toast instead. searchPage is only read here, never changed.
 */
package app.ui.listener;

import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.Observer;

import app.util.ToastUtils;

import com.priletec.shiguang.bean.VodListBean;
import com.priletec.shiguang.ui.activity.CupSearchActivity;

import java.util.List;

public final class SearchResultObserver implements Observer {

    public final CupSearchActivity activity;

    public SearchResultObserver(CupSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object object) {
        VodListBean resource = (VodListBean) object;
        androidx.media3.exoplayer.audio.j_2.p();
        CupSearchActivity activity = this.activity;
        if (activity.resultList != null) {
            activity.resultList.setVisibility(View.VISIBLE);
        }
        if (activity.historyLayout != null) {
            activity.historyLayout.setVisibility(View.GONE);
        }
        List<VodListBean.VodBean> list;
        if (resource != null && resource.getList() != null && resource.getList().size() > 0) {
            // When pageTotal converts to 0 or less, the last-page branch is skipped.
            int topicPage = org.slf4j.helpers.CommonUtils.toInt(resource.getPageTotal());
            activity.topicPage = topicPage;
            // For example, with pageTotal 3, searchPage 1 or 2 takes the else branch, and
            // searchPage 3 takes this branch and, being at least 2, shows the toast; a one-page
            // result with searchPage 1 ends paging without a toast.
            if (topicPage > 0 && activity.searchPage >= topicPage) {
                activity.resultAdapter.i(false);
                activity.resultAdapter.o(false);
                if (activity.searchPage >= 2) {
                    String msg = "最后一页啦";
                    ToastUtils.show(msg);
                }
            } else {
                activity.resultAdapter.h();
                activity.resultAdapter.o(true);
            }
            list = resource.getList();
            // The same backward, in-place removal of entries whose typeId is "6" runs only when
            // c_2.j() returns true.
            if (com.bumptech.glide.c_2.j()) {
                for (int i = list.size() - 1; i >= 0; i--) {
                    VodListBean.VodBean videoResource = list.get(i);
                    if (videoResource != null && TextUtils.equals("6", videoResource.getTypeId())) {
                        list.remove(videoResource);
                    }
                }
            }
            if (activity.searchPage == 1) {
                activity.resultList.setVisibility(View.VISIBLE);
                activity.resultAdapter.p(list);
            } else {
                activity.resultAdapter.a(list);
            }
        } else {
            // With no results, page 1 passes null to p, while a later page keeps what is already
            // shown and reports the last page.
            if (activity.searchPage == 1) {
                activity.resultAdapter.p(null);
            } else {
                String msg = "最后一页啦";
                ToastUtils.show(msg);
                activity.resultAdapter.i(false);
            }
            activity.resultAdapter.o(false);
        }
    }
}
