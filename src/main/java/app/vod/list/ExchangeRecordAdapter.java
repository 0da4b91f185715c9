/*
 * Binds one exchange record row: a status label and its background chosen from elogStatus, the
 * name, the remarks, and the time formatted by DateUtils.
 */
package app.vod.list;

import android.text.TextUtils;

import cc.vod.film.R;

import com.priletec.shiguang.bean.GoldExchangeRecordBean;

import java.util.ArrayList;

import adapter.BaseItemAdapter;
import adapter.BaseViewHolder;
import app.util3.DateUtils;

public final class ExchangeRecordAdapter extends BaseItemAdapter {

    public ExchangeRecordAdapter(ArrayList list, int layoutResId) {
        super(list, layoutResId);
    }

    @Override
    public final void convert(BaseViewHolder baseViewHolder, Object item) {
        GoldExchangeRecordBean.ExchangeRecord exchangeRecord = (GoldExchangeRecordBean.ExchangeRecord) item;
        if (exchangeRecord == null || baseViewHolder == null) {
            return;
        }
        // The divider is hidden only on the row at layout position 0, so it separates each later
        // row from the one above.
        baseViewHolder.setVisible(R.id.view_divider, baseViewHolder.getLayoutPosition() != 0);
        // "1" maps to 已完成 and "2" to 被拒绝; any other value, null included, keeps 审核中 with the
        // review background.
        String statusText = "审核中";
        String elogStatus = exchangeRecord.getElogStatus();
        int statusBackground = R.drawable.shape_item_bg_exchange_record_status_review;
        if (TextUtils.equals("1", elogStatus)) {
            statusText = "已完成";
            statusBackground = R.drawable.shape_item_bg_exchange_record_status_pass;
        } else if (TextUtils.equals("2", elogStatus)) {
            statusText = "被拒绝";
            statusBackground = R.drawable.shape_item_bg_exchange_record_status_reject;
        }
        baseViewHolder.setText(R.id.tv_status, statusText);
        baseViewHolder.setBackgroundRes(R.id.tv_status, statusBackground);
        baseViewHolder.setText(R.id.tv_name, exchangeRecord.getElogName());
        baseViewHolder.setText(R.id.tv_remark, exchangeRecord.getElogRemarks());
        String elogRemarks = exchangeRecord.getElogRemarks();
        // The remarks view is hidden when the remarks are null or empty.
        baseViewHolder.setVisible(R.id.tv_remark, !TextUtils.isEmpty(elogRemarks));
        // 时间以秒为单位，转换为毫秒
        baseViewHolder.setText(R.id.tv_time, DateUtils.formatDateTime(org.slf4j.helpers.CommonUtils.toInt(exchangeRecord.getElogTime()) * 1000L));
    }
}
