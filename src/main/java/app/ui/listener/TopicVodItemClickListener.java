/*
 * Item click handler for the topic detail video list. It reads the clicked adapter item as a
 * TopicDetailBean.VodList and opens CupDetailActivity, passing the video id in a Bundle under the
 * key "id".
 */
package app.ui.listener;

import android.os.Bundle;
import android.view.View;

import com.priletec.shiguang.bean.TopicDetailBean;
import com.priletec.shiguang.ui.activity.CupDetailActivity;
import com.priletec.shiguang.ui.activity.CupTopicDetailActivity;

import adapter.BaseItemAdapter;
import app.adapter.ItemClickListener;

public final class TopicVodItemClickListener implements ItemClickListener {
    public final CupTopicDetailActivity activity;

    public TopicVodItemClickListener(CupTopicDetailActivity cupTopicDetailActivity) {
        this.activity = cupTopicDetailActivity;
    }

    @Override // adapter.ItemClickListener
    public final void onItemClick(BaseItemAdapter baseItemAdapter, View view, int position) {
        TopicDetailBean.VodList vodList = (TopicDetailBean.VodList) baseItemAdapter.getItem(position);
        // A position whose item is null is ignored, so no screen opens.
        if (vodList == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("id", vodList.getVodId());
        this.activity.openActivity(CupDetailActivity.class, bundle);
    }
}
