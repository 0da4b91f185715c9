/*
 * Applies one page of the favourites list to FavVodFragment's adapter. It shows the list, marks
 * loading complete and, on a null response, steps page back and reports the failure. Otherwise it
 * stores the page total, drops entries of type "6" when c_2.j() returns true, and replaces the
 * list on page 1 or appends later pages.
 */
package app.ui;

import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.Observer;

import com.priletec.shiguang.bean.VodFavHistoryBean;

import java.util.List;

import adapter.BaseItemAdapter;

public final class VodFavObserver implements Observer {
    public final FavVodFragment owner;

    public VodFavObserver(FavVodFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onChanged(Object arg) {
        VodFavHistoryBean response = (VodFavHistoryBean) arg;
        androidx.media3.exoplayer.audio.j_2.p();

        View view = owner.recyclerView;
        if (view != null) view.setVisibility(View.VISIBLE);

        BaseItemAdapter adapter = owner.adapter;
        if (adapter == null) {
            return;
        }
        adapter.setLoadComplete(true);

        if (response == null) {
            // page goes back by one, e.g. from 3 to 2, and the adapter is told the load failed.
            owner.page--;
            adapter.loadFail();
            return;
        }

        // pageCount takes the response's page total, converted by toInt.
        owner.pageCount = org.slf4j.helpers.CommonUtils.toInt(response.getPageTotal());
        List<VodFavHistoryBean.VodFav> data = response.getList();
        //过滤其他类型
        if (data != null && !data.isEmpty()) {
            // When c_2.j() returns true, the walk runs from the end so removals skip nothing;
            // entries with no data, or null entries, are kept.
            if (com.bumptech.glide.c_2.j()) {
                // 从后向前遍历，避免索引混乱
                for (int i = data.size() - 1; i >= 0; i--) {
                    VodFavHistoryBean.VodFav list = data.get(i);
                    if (list != null) {
                        VodFavHistoryBean.VodFav.Data vodList = list.getData();
                        if (vodList != null) {
                            String typeId = vodList.getTypeId();
                            if (TextUtils.equals("6", typeId)) {
                                data.remove(list);
                            }
                        }
                    }
                }
            }
        }

        // Page 1 replaces the whole list; any later page is appended to it.
        if (owner.page == 1) {
            adapter.setList(data);
        } else {
            adapter.addData(data);
        }

    }
}
