/*
 * On click, opens the module detail activity through the HomeModuleAdapter with the topic's name
 * as "title" and its id as "topicId". This is the same bundle TopicIndexClickListener builds, read
 * from the topic at click time.
 */
package app.vod.list;

import android.os.Bundle;
import android.view.View;

import com.priletec.shiguang.bean.TopicIndexListBean;
import com.priletec.shiguang.ui.activity.CupModuleDetailActivity;

public final class TopicModuleClickListener implements View.OnClickListener {
    public final HomeModuleAdapter navigator;
    public final TopicIndexListBean.Index topicIndex;

    public TopicModuleClickListener(HomeModuleAdapter navigator, TopicIndexListBean.Index topicIndex) {
        super();
        this.navigator = navigator;
        this.topicIndex = topicIndex;
    }

    @Override
    public final void onClick(View view) {
        Bundle bundle = new Bundle();
        bundle.putString("title", this.topicIndex.getTopicName());
        bundle.putString("topicId", this.topicIndex.getTopicId());
        this.navigator.openActivity(CupModuleDetailActivity.class, bundle);
    }
}
