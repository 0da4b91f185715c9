/*
 * On click, opens the detail activity for the first video in the list. The bundle passes only its
 * id, under "id". A null or empty list, or a null first entry, does nothing.
 */
package app.vod.list;

import android.os.Bundle;
import android.view.View;

import com.priletec.shiguang.bean.TopicIndexListBean;
import com.priletec.shiguang.ui.activity.CupDetailActivity;

import java.util.List;

public final class TopicVodClickListener implements View.OnClickListener {
    public final HomeModuleAdapter navigator;
    public final List topicVods;

    public TopicVodClickListener(HomeModuleAdapter navigator, List topicVods) {
        super();
        this.navigator = navigator;
        this.topicVods = topicVods;
    }

    @Override
    public final void onClick(View view) {
        // Only index 0 is ever read, so any later entries in the list have no effect on where the
        // click leads.
        if (topicVods != null && topicVods.size() != 0) {
            TopicIndexListBean.Index.Vod vod = (TopicIndexListBean.Index.Vod) topicVods.get(0);
            if (vod == null) {
                return;
            }

            String vodId = vod.getVodId();
            Bundle bundle = new Bundle();
            bundle.putString("id", vodId);
            navigator.openActivity(CupDetailActivity.class, bundle);
        }
    }
}
