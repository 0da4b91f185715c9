/*
 * Drives the topic detail screen from its NestedScrollView: it fades the title bar in as the
 * content scrolls and loads the next page when the bottom is reached. Paging depends on page and
 * scrollOffset, which TopicDetailObserver2 sets, and each new request goes through
 * viewModel.loadTopicDetail after a loading indicator is shown.
 */
package app.ui.listener;

import android.view.View;

import androidx.core.widget.NestedScrollView;

import helper.AccountManager;

import com.priletec.shiguang.ui.activity.CupTopicDetailActivity;

public final class TopicScrollListener implements NestedScrollView.OnScrollChangeListener {

    public final CupTopicDetailActivity activity;

    public final int threshold;

    public TopicScrollListener(CupTopicDetailActivity activity, int threshold) {
        this.activity = activity;
        this.threshold = threshold;
    }

    @Override
    public final void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        CupTopicDetailActivity activity = this.activity;
        // Within 5 px of the top, the title bar is hidden and only the round back button shows.
        if (scrollY <= 5) {// 顶部完全透明
            activity.layoutTitle.setVisibility(View.GONE);
            activity.ivBackCircle.setVisibility(View.VISIBLE);
            activity.layoutTitle.setAlpha(0f);
        } else {
            activity.layoutTitle.setVisibility(View.VISIBLE);
            activity.ivBackCircle.setVisibility(View.GONE);
            if (scrollY < threshold) {
                // For example, with a threshold of 300, scrollY 150 gives alpha 0.5, and from 300
                // up alpha stays at 1. This line is reached only when scrollY is above 5 and below
                // threshold, so it never divides by zero.
                float alpha = scrollY * 1.0f / threshold;
                activity.layoutTitle.setAlpha(alpha);
            } else {
                activity.layoutTitle.setAlpha(1.0f);
            }
        }

        View view = v.getChildAt(v.getChildCount() - 1);
        if (view != null) {
            // diff is how far the content can scroll; a scrollY at or past it means the view is at
            // the bottom.
            int diff = view.getMeasuredHeight() - v.getMeasuredHeight();
            // 判断滚动到底部
            if (scrollY >= diff) {
                // For example, with scrollOffset 3 and page 2, page becomes 3 and is loaded, and
                // at page 3 nothing more is requested. page is increased before the request, so
                // repeated bottom events do not ask for the same page twice.
                if (activity.scrollOffset > activity.page) {
                    activity.page++;
                    AccountManager.getInstance().showLoading(activity.baseActivity);
                    activity.viewModel.loadTopicDetail(activity.page, activity.topicId);
                }
            }
        }
    }
}
