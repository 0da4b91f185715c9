/*
 * Opens the external link of a tapped notice through ToastUtils.openLink, and does nothing when
 * the item is null or its link is empty.
 */
package app.ui;

import android.text.TextUtils;
import android.view.View;

import com.priletec.shiguang.bean.NoticeListBean;

import adapter.BaseItemAdapter;
import app.adapter.ItemClickListener;
import app.util.ToastUtils;

public final class NoticeClickListener implements ItemClickListener {

    public final NoticeMsgFragment host;

    public NoticeClickListener(NoticeMsgFragment host) {
        this.host = host;
    }

    @Override
    public final void onItemClick(BaseItemAdapter adapter, View view, int position) {
        NoticeListBean.Notice noticeBean = (NoticeListBean.Notice) adapter.getItem(position);
        if (noticeBean == null) {
            return;
        }
        String noticeUrl = noticeBean.getNoticeLink();
        // TextUtils.isEmpty is true for both a null and a zero-length link, so neither reaches
        // openLink.
        if (TextUtils.isEmpty(noticeUrl)) {
            return;
        }
        //外链跳转
        ToastUtils.openLink(host.mContext, noticeUrl);
    }
}
