/*
 * Click handler that finishes its CupTopicDetailActivity. Both switch branches do the same, so the
 * index stored at construction has no effect on the outcome.
 */
package app.ui.listener;

import android.view.View;

import com.priletec.shiguang.ui.activity.CupTopicDetailActivity;

public final class TopicDetailCloseListener implements View.OnClickListener {
    public final int index;
    public final CupTopicDetailActivity activity;

    public TopicDetailCloseListener(CupTopicDetailActivity cupTopicDetailActivity, int index) {
        this.index = index;
        this.activity = cupTopicDetailActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.index) {
            case 0:
                this.activity.finish();
                return;
            default:
                this.activity.finish();
                return;
        }
    }
}
