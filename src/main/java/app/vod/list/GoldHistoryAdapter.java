/*
 * Lists gold-coin history records, showing each entry's name, coin amount and time.
 */
package app.vod.list;

import cc.vod.film.R;

import com.priletec.shiguang.bean.GoldHistoryBean;

import java.util.ArrayList;

import adapter.BaseItemAdapter;
import adapter.BaseViewHolder;
import app.util3.DateUtils;

public final class GoldHistoryAdapter extends BaseItemAdapter {
   @Override
   public final void convert(BaseViewHolder holder, Object item) {
      GoldHistoryBean.History data = (GoldHistoryBean.History) item;
      if (data != null) {
         holder.setText(R.id.tv_gold_origin_name, data.getClogName());
         holder.setText(R.id.tv_gold_num, data.getClogCoin());
         // clogTime is in seconds, and multiplying by 1000 gives milliseconds, so 1700000000
         // becomes 1700000000000.
         holder.setText(R.id.tv_gold_time, DateUtils.formatDateTime(org.slf4j.helpers.CommonUtils.toLong(data.getClogTime()) * 1000L));
      }
   }

   public GoldHistoryAdapter(ArrayList list, int layoutResId) {
      super(list, layoutResId);
   }
}
