/*
 * Binds each promotion-history record into a list row with the user's name, the user's id and a
 * formatted registration time.
 */
package app.vod.list;

import cc.vod.film.R;

import adapter.BaseItemAdapter;
import adapter.BaseViewHolder;
import app.util3.DateUtils;
import com.priletec.shiguang.bean.PromotionHistoryBean;

import java.util.ArrayList;

public final class PromotionHistoryAdapter extends BaseItemAdapter {

    public PromotionHistoryAdapter(ArrayList<?> items, int layoutResId) {
        super(items, layoutResId);
    }

    @Override
    public final void convert(BaseViewHolder helper, Object item) {
        PromotionHistoryBean.History history = (PromotionHistoryBean.History) item;
        // A null item returns without setting any text, so the row keeps whatever its views
        // already held.
        if (history != null) {
            helper.setText(R.id.tv_name, history.getUserName());
            helper.setText(R.id.tv_id, history.getUserId());
            // The raw value is converted to a long and multiplied by 1000L before formatting, so a
            // stored 1700000000 reaches the formatter as 1700000000000.
            helper.setText(R.id.tv_register_time, DateUtils.formatTimestamp(org.slf4j.helpers.CommonUtils.toLong(history.getUserRegRime()) * 1000L));
        }
    }
}
