/*
 * Handles the result of a favourites delete: when the response code is "1", every item the adapter
 * marks as checked is removed. A null response, another code, a missing adapter or empty data
 * leaves the list as it is.
 */
package app.ui;

import android.text.TextUtils;

import androidx.lifecycle.Observer;

import com.priletec.shiguang.bean.BaseBean;
import com.priletec.shiguang.bean.VodFavHistoryBean;

import java.util.List;

import adapter.BaseItemAdapter;

public final class FavDeleteObserver implements Observer {
    public final FavVodFragment owner;

    public FavDeleteObserver(FavVodFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onChanged(Object arg) {
        BaseBean response = (BaseBean) arg;
        androidx.media3.exoplayer.audio.j_2.p();
        if (response == null) return;
        if (!TextUtils.equals("1", response.getCode())) return;

        BaseItemAdapter adapter = owner.adapter;
        if (adapter == null) {
            return;
        }

        List<VodFavHistoryBean.VodFav> data = adapter.data;
        if (data.isEmpty()) {
            return;
        }

        // 从后往前遍历，避免删除数据时的索引问题
        for (int i = data.size() - 1; i >= 0; i--) {
            // Walking from the end keeps indices below i valid after removeAt(i); with checked
            // items at 1 and 3, index 3 goes first, then 1.
            VodFavHistoryBean.VodFav vod = data.get(i);
            if (vod.is_checked) {
                adapter.removeAt(i);
            }
        }
    }
}
