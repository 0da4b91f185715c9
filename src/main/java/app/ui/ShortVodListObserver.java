/*
 * Receives each page of the short-video list for ShortVodFragment. It clears isLoading so
 * ScrollLoadListener may ask for more. On page 1 it replaces the adapter's items and scrolls to
 * the top; on later pages it appends. After any non-empty page, it posts a DelayedAction to run
 * half a second later.
 */
package app.ui;

import androidx.lifecycle.Observer;

import app.task.DelayedAction;
import app.vod.list.ShortVodAdapter;

import com.priletec.shiguang.bean.ShortVodListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * ShortVodListObserver 观察短视频列表数据变化的内部类
 */
public final class ShortVodListObserver implements Observer
{

    public final ShortVodFragment fragment;

    public ShortVodListObserver(ShortVodFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj)
    {
        ShortVodListBean listBean = (ShortVodListBean) obj;
        androidx.media3.exoplayer.audio.j_2.p();

        // The flag is cleared before the null and empty checks, so a failed or empty reply also
        // allows the next load.
        this.fragment.isLoading = false;

        if (listBean != null)
        {
            org.slf4j.helpers.CommonUtils.toInt(listBean.getPageTotal());
            List<ShortVodListBean.ShortVod> vodList = listBean.getList();

            // A null or empty list leaves the adapter unchanged, and no delayed action is posted.
            if (vodList != null && !vodList.isEmpty())
            {
                // ScrollLoadListener increments page before each request, so page 1 here means the
                // first load.
                if (this.fragment.page == 1)
                {
                    ShortVodAdapter adapter = this.fragment.adapter;
                    ArrayList items = adapter.items;
                    items.clear();
                    items.addAll(vodList);
                    adapter.notifyDataSetChanged();
                } else
                {
                    ShortVodAdapter adapter = this.fragment.adapter;
                    adapter.items.addAll(vodList);
                    adapter.notifyDataSetChanged();
                }

                //更新数据后首次定位播放
                if (this.fragment.page == 1)
                {
                    this.fragment.rvShortVod.scrollToPosition(0);
                }

                // The action runs 500 ms later on the list's message queue, after the data change
                // and the scroll above.
                this.fragment.rvShortVod.postDelayed(new DelayedAction(this, 23), 500L);
            }
        }
    }
}
