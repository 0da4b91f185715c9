/*
 * Binds one dated section. The year and month headers show according to the bean's flags, followed
 * by the day and a bracketed count. A horizontal grid of posters sits below them. Each bind builds
 * a new NetflixVodAdapter and horizontal layout manager for the row's RecyclerView, plus a click
 * listener tied to that adapter. The section's poster list is filtered in place before the grid
 * receives it.
 */
package app.vod.list;

import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;

import cc.vod.film.R;

import com.priletec.shiguang.bean.NetflixBean;
import com.owen.tvrecyclerview.widget.V7LinearLayoutManager;

import adapter.BaseItemAdapter;
import adapter.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public final class NetflixSectionAdapter extends BaseItemAdapter {
    public NetflixSectionAdapter(ArrayList data, int layoutResId) {
        super(data, layoutResId);
    }

    @Override
    public final void convert(BaseViewHolder helper, Object item) {
        NetflixBean vodList = (NetflixBean) item;
        helper.setVisible(R.id.layoutYear, vodList.getShowYearFlag());
        // The year, month and day numbers each get a Chinese unit character appended. The count is
        // wrapped as "[n部]", for example 12 gives "[12部]".
        helper.setText(R.id.tvYear, vodList.getYear() + "年");
        helper.setVisible(R.id.layoutMonth, vodList.getShowMonthFlag());
        helper.setText(R.id.tvMonth, vodList.getMonth() + "月");
        helper.setText(R.id.tvDay, vodList.getDay() + "日");
        helper.setText(R.id.tvResCount, "[" + vodList.getCount() + "部]");
        RecyclerView recyclerView = (RecyclerView) helper.getView(R.id.mGridView);
        // A new grid adapter on every bind means a recycled row keeps no poster data from the
        // section it showed before.
        NetflixVodAdapter vodAdapter = new NetflixVodAdapter(new ArrayList(), R.layout.item_netflix_grid);
        Random random = new Random();
        recyclerView.setAdapter(vodAdapter);
        V7LinearLayoutManager layoutManager = new V7LinearLayoutManager(context, V7LinearLayoutManager.HORIZONTAL, false);
        layoutManager.a = 500;
        recyclerView.setLayoutManager(layoutManager);
        vodAdapter.setOnItemClickListener(new NetflixItemClickListener(this, vodAdapter));

        List<NetflixBean.VodList> data = vodList.getList();
        // When the flag is set, items of type "6" are left out
        if (com.bumptech.glide.c_2.j()) {
            // The loop walks backward so that removing an element does not shift the indices still
            // to be visited. The removals change the bean's own list, so the dropped items are
            // gone from it for later binds too.
            for (int i = data.size() - 1; i >= 0; i -= 1) {
                NetflixBean.VodList vod = data.get(i);
                if (vod != null && TextUtils.equals("6", vod.getTypeId())) {
                    data.remove(vod);
                }
            }
        }

        vodAdapter.setNewData(data);
    }
}
