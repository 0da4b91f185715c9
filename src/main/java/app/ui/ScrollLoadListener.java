/*
 * Scroll listener for the short-video list of ShortVodFragment. When scrolling stops, it pauses
 * the current video and plays the visible item. While scrolling, it requests the next page once
 * the last item is in view, guarded by the fragment's isLoading flag, which ShortVodListObserver
 * clears when a result arrives.
 */
package app.ui;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 滚动监听器 - 负责检测滚动到底部时加载更多数据，并处理视频播放
 */
public final class ScrollLoadListener extends RecyclerView.OnScrollListener {

    public final ShortVodFragment fragment;

    public ScrollLoadListener(ShortVodFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView rv, int newState) {
        super.onScrollStateChanged(rv, newState);

        //滚动停止时，自动播放当前可见的 item
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            fragment.pauseVideo();
            ShortVodFragment.playVisibleItem(fragment, rv);
        }
    }

    @Override
    public final void onScrolled(RecyclerView rv, int dx, int dy) {
        super.onScrolled(rv, dx, dy);

        LinearLayoutManager layoutManager = (LinearLayoutManager) rv.getLayoutManager();
        if (layoutManager == null) return;

        int visibleItemCount = layoutManager.getChildCount();
        int totalItemCount = layoutManager.getItemCount();
        int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();

        // 防重复请求
        if (fragment.isLoading) return;

        // 滚动到底部时触发加载
        if ((visibleItemCount + firstVisibleItem >= totalItemCount) && firstVisibleItem >= 0) {
            // The flag is set before the request so later scroll events cannot ask again, and page
            // is incremented before it is passed on.
            fragment.isLoading = true;
            fragment.page++;
            fragment.viewModel.loadShortList(fragment.page);
        }
    }
}
