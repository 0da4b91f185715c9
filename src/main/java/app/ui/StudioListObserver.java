/*
 * Feeds pages of favourite studios into FavoriteStudioFragment's adapter. The fragment's page
 * field tells a first page from a later one, and a failure steps that field back.
 */
package app.ui;

import android.view.View;

import androidx.lifecycle.Observer;

import com.priletec.shiguang.bean.StudioVodListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of the favourite studios (null when the load failed). The studios of the four groups
 * (ys, ws, fj, qt) make one list; page 1 replaces the list, later pages are appended, and an
 * empty page ends the load-more.
 */
public final class StudioListObserver implements Observer {
    public final FavoriteStudioFragment fragment;

    public StudioListObserver(FavoriteStudioFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object o) {
        StudioVodListBean bean = (StudioVodListBean) o;
        androidx.media3.exoplayer.audio.j_2.p();
        // The list is made visible before the adapter check, so it shows even when nothing gets
        // filled.
        fragment.recyclerView.setVisibility(View.VISIBLE);
        if (fragment.adapter == null) {
            return;
        }
        // Load-more is switched back on for every result, so a list that ended earlier can page
        // again after a reload.
        fragment.adapter.setEnableLoadMore(true);
        if (bean == null) {
            // The page steps back so a retry asks for the same page.
            fragment.page--;
            fragment.adapter.loadMoreFail();
            return;
        }
        // The groups are joined without headers, in the order ys, ws, fj, qt. A missing zoom or
        // group adds nothing.
        List<StudioVodListBean.StudioVod> list = new ArrayList<>();
        StudioVodListBean.StudioZoom zoom = bean.getList();
        if (zoom != null) {
            addGroup(list, zoom.getYs());
            addGroup(list, zoom.getWs());
            addGroup(list, zoom.getFj());
            addGroup(list, zoom.getQt());
        }
        // Page 1 always replaces the data, even with an empty list, so a reload clears old rows.
        // Load-more is neither completed nor ended on this path.
        if (fragment.page == 1) {
            fragment.adapter.setNewData(list);
        } else if (list.isEmpty()) {
            fragment.adapter.loadMoreEnd();
        } else {
            fragment.adapter.addData(list);
            fragment.adapter.loadMoreComplete();
        }
    }

    private static void addGroup(List<StudioVodListBean.StudioVod> list, List<StudioVodListBean.StudioVod> group) {
        if (group != null) {
            list.addAll(group);
        }
    }
}
