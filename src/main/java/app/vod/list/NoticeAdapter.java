/*
 * Binds notice items into rows, filling title, content, link name and a date built from the notice
 * time.
 */
package app.vod.list;

import cc.vod.film.R;

import com.priletec.shiguang.bean.NoticeListBean;

import adapter.BaseItemAdapter;
import adapter.BaseViewHolder;
import app.util3.DateUtils;

import java.util.ArrayList;

public final class NoticeAdapter extends BaseItemAdapter {
    public NoticeAdapter(ArrayList items, int layoutResId) {
        super(items, layoutResId);
    }

    @Override
    public final void convert(BaseViewHolder holder, Object obj) {
        NoticeListBean.Notice notice = (NoticeListBean.Notice) obj;
        // A null item leaves the row with whatever text it showed before.
        if(notice != null){
            holder.setText(R.id.tv_notice_title, notice.getNoticeTitle());
            holder.setText(R.id.tv_notice_content, notice.getNoticeContent());
            holder.setText(R.id.tv_notice_link_name, notice.getNoticeLinkName());
            // The time is read as a whole number and multiplied by 1000L in long arithmetic, so
            // "90" becomes 90000L and large values do not overflow int.
            holder.setText(R.id.tv_notice_time, DateUtils.formatDate(org.slf4j.helpers.CommonUtils.toInt(notice.getNoticeTime()) * 1000L));
        }
    }
}
