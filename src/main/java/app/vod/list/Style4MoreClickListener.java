/*
 * Handles a tap on the "More" button of one style-4 home module: the stored topic's name and id go
 * into a Bundle under "title" and "topicId", and the adapter passed as navigator opens the module
 * detail screen with that Bundle.
 */
package app.vod.list;

import android.os.Bundle;
import android.view.View;

import com.priletec.shiguang.bean.TopicIndexListBean;
import com.priletec.shiguang.ui.activity.CupModuleDetailActivity;

/** "More" of a home module of style 4: opens the module page with the topic's name and id. */
public final class Style4MoreClickListener implements View.OnClickListener {
    public final HomeModuleAdapter navigator;
    public final TopicIndexListBean.Index topicIndex;

    public Style4MoreClickListener(HomeModuleAdapter navigator, TopicIndexListBean.Index topicIndex) {
        this.navigator = navigator;
        this.topicIndex = topicIndex;
    }

    @Override
    public void onClick(View view) {
        Bundle bundle = new Bundle();
        // Both values are read at tap time from the stored topicIndex, not when the listener is
        // built.
        bundle.putString("title", topicIndex.getTopicName());
        bundle.putString("topicId", topicIndex.getTopicId());
        navigator.openActivity(CupModuleDetailActivity.class, bundle);
    }
}
