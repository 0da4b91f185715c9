/*
 * Receives LiveData updates for the search screen's hot lists: kind 0 takes a list of
 * HotSearchBean for hotAdapter, and any other kind takes a list of HotSearchTopicBean for
 * topicAdapter. When c_2.j() returns true, entries whose id (typeId for topics) equals "6" are
 * removed before the list is passed to the adapter's p method. A null list is ignored, which
 * leaves the adapter unchanged.
 */
package app.ui.listener;

import android.text.TextUtils;

import androidx.lifecycle.Observer;

import com.priletec.shiguang.bean.HotSearchBean;
import com.priletec.shiguang.bean.HotSearchTopicBean;
import com.priletec.shiguang.ui.activity.CupSearchActivity;

import java.util.List;

public final class HotSearchObserver implements Observer {

    public final CupSearchActivity activity;

    public final int kind;

    public HotSearchObserver(CupSearchActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final void onChanged(Object object) {
        CupSearchActivity activity;
        switch (kind) {
            case 0:
                List<HotSearchBean> list0 = (List<HotSearchBean>) object;
                if (list0 != null) {
                    if (com.bumptech.glide.c_2.j()) {
                        // Walking from the end lets removals happen without skipping the element
                        // that follows each removed one; the list is changed in place, so the
                        // observed value itself loses those entries.
                        for (int i = list0.size() - 1; i >= 0; i--) {
                            HotSearchBean videoResource = list0.get(i);
                            if (videoResource != null && TextUtils.equals("6", videoResource.getId())) {
                                list0.remove(videoResource);
                            }
                        }
                    }
                    activity = this.activity;
                    activity.hotAdapter.p(list0);
                }
                break;
            default:
                List<HotSearchTopicBean> list1 = (List<HotSearchTopicBean>) object;
                if (list1 != null) {
                    if (com.bumptech.glide.c_2.j()) {
                        // Same in-place backward filter as above, but this one matches on typeId
                        // instead of id.
                        for (int i = list1.size() - 1; i >= 0; i--) {
                            HotSearchTopicBean videoResource = list1.get(i);
                            if (videoResource != null && TextUtils.equals("6", videoResource.getTypeId())) {
                                list1.remove(videoResource);
                            }
                        }
                    }
                    activity = this.activity;
                    activity.topicAdapter.p(list1);
                }

                break;

        }

    }
}
