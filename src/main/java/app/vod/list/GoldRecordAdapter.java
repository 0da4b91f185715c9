/*
 * Binds one coin record row: a name, an optional remark, a coin amount coloured by its sign, and a
 * formatted time. Every row after the first shows a divider above it.
 */
package app.vod.list;

import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import cc.vod.film.R;

import com.priletec.shiguang.bean.GoldReceiveRecordBean;

import adapter.BaseItemAdapter;
import adapter.BaseViewHolder;
import app.util3.DateUtils;

import java.util.ArrayList;

public final class GoldRecordAdapter extends BaseItemAdapter {
    public GoldRecordAdapter(java.util.List data, int layoutResId) {
        super(data, layoutResId);
    }

    @Override
    public final void convert(BaseViewHolder helper, Object item) {
        GoldReceiveRecordBean.ReceiveRecord record = (GoldReceiveRecordBean.ReceiveRecord) item;
        if (record != null) {
            if (helper == null) {
                return;
            }

            // Hiding the divider at layout position 0 keeps a line from appearing above the first
            // record.
            helper.setVisible(R.id.view_divider, helper.getLayoutPosition() != 0);
            helper.setText(R.id.tv_name, record.getClogName());
            helper.setText(R.id.tv_remark, record.getClogRemarks());
            // A null or empty remark hides its view, so the row does not keep an empty gap.
            helper.setVisible(R.id.tv_remark, !TextUtils.isEmpty(record.getClogRemarks()));
            String remarks = record.getClogCoin();
            int color = ContextCompat.getColor(context, R.color.color_6DD400);
            // Negative amounts are shown in red
            int textColor = color;
            // Green is the default. For example "-20" turns red, while "20", "+20", null or ""
            // stay green.
            if (!TextUtils.isEmpty(remarks)) {
                if (remarks.startsWith("-")) {
                    textColor = ContextCompat.getColor(context, R.color.color_ff0000);
                }
            }

            helper.setText(R.id.tv_receive_desc, record.getClogCoin());
            helper.setTextColor(R.id.tv_receive_desc, textColor);
            // The time string is converted to an int and multiplied by 1000L, so it is read as
            // seconds. For example 60 becomes 60000 ms, and the long factor keeps large values
            // from overflowing int.
            helper.setText(R.id.tv_time, DateUtils.formatTime(org.slf4j.helpers.CommonUtils.toInt(record.getClogTime()) * 1000L));
        }
    }
}
