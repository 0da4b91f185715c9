/*
 * Applies a loaded page of notices to the notice fragment: page 1 replaces the adapter's data,
 * later pages are appended, and a failure steps the page back and marks load-more as failed.
 */
package app.ui;

import android.view.View;

import androidx.lifecycle.Observer;

import com.priletec.shiguang.bean.NoticeListBean;

import org.slf4j.helpers.CommonUtils;

import java.util.List;

/** 消息-公告 —— 列表回调: a page of notices (null when the load failed). */
public final class NoticeListObserver implements Observer {
    public final NoticeMsgFragment owner;

    public NoticeListObserver(NoticeMsgFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onChanged(Object o) {
        NoticeListBean bean = (NoticeListBean) o;
        androidx.media3.exoplayer.audio.j_2.p();
        // The list is shown on every result, failed or not.
        owner.noticeList.setVisibility(View.VISIBLE);
        // Without an adapter nothing more is done, but the list has already been made visible.
        if (owner.noticeAdapter == null) {
            return;
        }
        // Load-more was switched off while the page was on its way.
        owner.noticeAdapter.setEnableLoadMore(true);
        if (bean == null) {
            // The page steps back so a retry asks for the same page.
            owner.page--;
            owner.noticeAdapter.loadMoreFail();
            return;
        }
        // loadingFlag holds the page total; the load-more listener compares it with page.
        owner.loadingFlag = CommonUtils.toInt(bean.getPageTotal());
        List<NoticeListBean.Notice> list = bean.getList();
        if (owner.page == 1) {
            owner.noticeAdapter.setNewData(list);
        } else {
            owner.noticeAdapter.addData(list);
        }
    }
}
