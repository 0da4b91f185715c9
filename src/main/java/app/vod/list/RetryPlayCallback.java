/*
 * Serves the comment list's load-more for one short video. It either requests the controller's
 * next comment page or marks the list as finished. The video, url and title view are kept so each
 * page load uses the same arguments.
 */
package app.vod.list;

import android.widget.TextView;

import com.priletec.shiguang.bean.ShortVodListBean;

import app.adapter.RetryCallback;

public final class RetryPlayCallback implements RetryCallback {
    public final VideoPlayController controller;
    public final ShortVodListBean.ShortVod vod;
    public final String url;
    public final TextView titleView;

    public RetryPlayCallback(VideoPlayController controller, ShortVodListBean.ShortVod shortVod, String url, TextView titleView) {
        super();
        this.controller = controller;
        this.vod = shortVod;
        this.url = url;
        this.titleView = titleView;
    }

    @Override
    public final void onLoadMore() {
        // Load the next page while pages remain, otherwise mark the end
        if (this.controller.totalPages > this.controller.page) {
            this.controller.commentAdapter.loadMoreComplete();
            ++this.controller.page;
            // Load-more is turned off before the next page is requested, so another scroll to the
            // bottom does not start the same page again.
            this.controller.commentAdapter.setEnableLoadMore(false);
            this.controller.loadComments(this.vod, this.url, this.controller.page, this.titleView);
        } else {
            this.controller.commentAdapter.loadMoreComplete();
            this.controller.commentAdapter.loadMoreEnd(true);
        }
    }
}
