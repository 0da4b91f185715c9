/*
 * Routes a topic tap to CupModuleDetailActivity. kind chooses both the item type read from the
 * adapter and the host that starts the activity. A listener must therefore be built with the
 * target that matches its kind.
 */
package app.ui;

import android.os.Bundle;
import android.view.View;

import com.priletec.shiguang.bean.HotSearchTopicBean;
import com.priletec.shiguang.bean.TopicIndexListBean;
import com.priletec.shiguang.ui.activity.CupModuleDetailActivity;
import com.priletec.shiguang.ui.activity.CupSearchActivity;

import adapter.BaseItemAdapter;
import app.adapter.ItemClickListener;

/**
 * Opens the tapped topic in CupModuleDetailActivity with its "title" and "topicId". Kind 13 is the
 * hot-topic list of CupSearchActivity; any other kind the topic row of HomeListFragment.
 * (Its first-commit twin is the item-click branch of androidx/core/view/inputmethod/a_2, which is
 * left out of the build.)
 */
public final class TopicItemClickListener implements ItemClickListener {
    public final Object target;
    public final int kind;

    public TopicItemClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onItemClick(BaseItemAdapter adapter, View view, int position) {
        // Every kind other than 13 takes the home branch. A HomeListFragment target with kind 13,
        // or a CupSearchActivity target with any other kind, fails its cast with a
        // ClassCastException.
        switch (kind) {
            case 13: {
                HotSearchTopicBean topic = (HotSearchTopicBean) adapter.getItem(position);
                // A position the adapter cannot resolve opens nothing.
                if (topic != null) {
                    // Both branches fill the same two keys, so CupModuleDetailActivity gets one
                    // bundle shape whichever list the topic came from.
                    Bundle bundle = new Bundle();
                    bundle.putString("title", topic.getTopicName());
                    bundle.putString("topicId", topic.getTopicId());
                    ((CupSearchActivity) target).openActivity(CupModuleDetailActivity.class, bundle);
                }
                break;
            }
            default: {
                // The home topic adapter holds TopicIndexListBean.Topic items, not
                // HotSearchTopicBean.
                TopicIndexListBean.Topic topic = (TopicIndexListBean.Topic) adapter.getItem(position);
                if (topic != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("title", topic.getTopicName());
                    bundle.putString("topicId", topic.getTopicId());
                    ((HomeListFragment) target).launchActivity(CupModuleDetailActivity.class, bundle);
                }
                break;
            }
        }
    }
}
