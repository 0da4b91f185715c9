/*
 * Opens the topic detail screen when a topic entry is tapped. The topic's name and id are passed
 * as string extras under "title" and "topicId", and the start goes through the adapter's
 * openActivity. A new Bundle is built on each click, so it carries the topic's values at that
 * moment.
 */
package app.vod.list;

import android.os.Bundle;
import android.view.View;

import com.priletec.shiguang.bean.TopicIndexListBean;
import com.priletec.shiguang.ui.activity.CupModuleDetailActivity;

public final class TopicClickListener implements View.OnClickListener {
    public final HomeModuleAdapter adapter;
    public final TopicIndexListBean.Index topicIndex;

    public TopicClickListener(HomeModuleAdapter adapter, TopicIndexListBean.Index topicIndex) {
        this.adapter = adapter;
        this.topicIndex = topicIndex;
    }

    @Override
    public final void onClick(View view) {
        Bundle bundle = new Bundle();
        bundle.putString("title", topicIndex.getTopicName());//标题名称
        bundle.putString("topicId", topicIndex.getTopicId());//栏目字符串id
        adapter.openActivity(CupModuleDetailActivity.class, bundle);
    }
}
