/*
 * Receives the result of the removal that DeleteClickListener starts. When the reply code is "1",
 * it drops every row still marked is_checked from the FavoriteStudioFragment adapter; a null reply
 * or any other code leaves the list unchanged.
 */
package app.ui;

import android.text.TextUtils;

import androidx.lifecycle.Observer;

import com.priletec.shiguang.bean.BaseBean;
import com.priletec.shiguang.bean.StudioVodListBean;

import java.util.List;

/**
 * DeleteSelectionObserver 观察 删除"我的工作室"列表中的视频
 */
public final class DeleteSelectionObserver implements Observer {
    public final FavoriteStudioFragment studioFragment;

    public DeleteSelectionObserver(FavoriteStudioFragment studioFragment) {
        this.studioFragment = studioFragment;
    }

    @Override
    public final void onChanged(Object o) {
        BaseBean status = (BaseBean) o;
        androidx.media3.exoplayer.audio.j_2.p();
        if (status != null && TextUtils.equals("1", status.getCode())) {
            if (this.studioFragment.adapter != null) {
                List dataList = this.studioFragment.adapter.data;
                if (!dataList.isEmpty()) {
                    // Removing from the end keeps the indexes of rows not yet visited unchanged;
                    // walking forward would skip the row that slides into a removed slot.
                    for (int idx = dataList.size() - 1; idx >= 0; idx--) {
                        StudioVodListBean.StudioVod obj = (StudioVodListBean.StudioVod) dataList.get(idx);
                        if (obj.is_checked) {
                            studioFragment.adapter.remove(idx);
                        }
                    }
                }
            }
        }
    }
}
