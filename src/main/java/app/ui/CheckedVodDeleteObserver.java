/*
 * Applies the result of a delete request to the collect list. When the response bean's code is
 * "1", every entry flagged is_checked is deleted through DownloadManager and removed from the
 * fragment's adapter, walking the list from its last index down to 0.
 */
package app.ui;

import android.text.TextUtils;

import androidx.lifecycle.Observer;

import adapter.BaseItemAdapter;
import app.data.DownloadManager;

import com.priletec.shiguang.bean.BaseBean;
import com.priletec.shiguang.bean.ShortVodListBean;

import java.util.List;

public final class CheckedVodDeleteObserver implements Observer {

    public final CollectVodFragment owner;

    public CheckedVodDeleteObserver(CollectVodFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onChanged(Object t) {
        BaseBean bean = (BaseBean) t;

        androidx.media3.exoplayer.audio.j_2.p();

        // A null bean, or any code other than "1", leaves the list and the downloads untouched.
        if (bean != null && TextUtils.equals("1", bean.getCode())) {
            BaseItemAdapter adapter = owner.adapter;
            if (adapter != null) {
                List<ShortVodListBean.ShortVod> list = adapter.data;
                if (!list.isEmpty()) {
                    // 倒序移除选中的条目
                    for (int i = list.size() - 1; i >= 0; i--) {
                        // Going backwards keeps indices valid while removing: with [A✓, B, C✓], C
                        // goes at index 2 first, then A at index 0, and B is never skipped.
                        ShortVodListBean.ShortVod checkedVod = list.get(i);
                        if (checkedVod.is_checked) {
                            // The item is read before removeAt, so the download is deleted from
                            // the same object whose row is then removed.
                            DownloadManager.delete(checkedVod);
                            owner.adapter.removeAt(i);
                        }
                    }
                }
            }
        }
    }
}
