/*
 * On click, opens the module detail activity through the HomeModuleAdapter. It passes the topic's
 * name as "title" and its id as "topicId". The bundle is built at click time, so it carries the
 * topic's values as they are then.
 */
package app.vod.list;

import android.os.Bundle;
import android.view.View;

import com.priletec.shiguang.bean.TopicIndexListBean;
import com.priletec.shiguang.ui.activity.CupModuleDetailActivity;

public final class TopicIndexClickListener implements View.OnClickListener {
    public final HomeModuleAdapter navigator;
    public final TopicIndexListBean.Index topicIndex;

    public TopicIndexClickListener(HomeModuleAdapter navigator, TopicIndexListBean.Index topicIndex) {
        super();
        this.navigator = navigator;
        this.topicIndex = topicIndex;
    }

    @Override
    public final void onClick(View view) {
        Bundle bundle = new Bundle();
        bundle.putString("title", this.topicIndex.getTopicName());
        bundle.putString("topicId", this.topicIndex.getTopicId());
        navigator.openActivity(CupModuleDetailActivity.class, bundle);
    }
}
