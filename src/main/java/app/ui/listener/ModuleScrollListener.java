/*
 * Loads the next page of a topic's details once the module detail screen's scroll view reaches its
 * bottom. The bottom is reached when scrollY is at least the last child's measured height minus
 * the view's own height; for a 3000 child in a 1000 view, that is from 2000 on.
 */
package app.ui.listener;

import androidx.core.widget.NestedScrollView;

import app.callback.MainViewModel;

import com.priletec.shiguang.ui.activity.CupModuleDetailActivity;

import helper.AccountManager;

public final class ModuleScrollListener implements NestedScrollView.OnScrollChangeListener {
    public final CupModuleDetailActivity activity;

    public ModuleScrollListener(CupModuleDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onScrollChange(NestedScrollView nestedScrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // 滚动到底部且还有下一页时加载下一页
        if (nestedScrollView.getChildAt(nestedScrollView.getChildCount() - 1) != null
                && scrollY >= nestedScrollView.getChildAt(nestedScrollView.getChildCount() - 1).getMeasuredHeight() - nestedScrollView.getMeasuredHeight()
                && activity.scrollY > activity.page) {
            // page is raised before the request, which caps loading at activity.scrollY: with
            // scrollY 3 and page 2, one more load runs with page 3, and further scrolls do
            // nothing.
            activity.page++;
            AccountManager.getInstance();
            AccountManager.showLoading(activity.activity);
            MainViewModel viewModel = activity.viewModel;
            String str = activity.topicId;
            int i11 = activity.page;
            viewModel.loadTopicDetail(i11, str);
        }
    }
}
