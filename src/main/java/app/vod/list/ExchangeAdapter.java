/*
 * Shows gold-coin exchange options, each with a name, its coin cost and a stroked background. The
 * selected option gets the highlight color on both texts and the selected background; other
 * options get two dimmer white tones. Items are GoldExchangeInfoBean.ExchangeInfo, and a null
 * holder or item is skipped.
 */
package app.vod.list;

import androidx.core.content.ContextCompat;

import cc.vod.film.R;

import com.priletec.shiguang.bean.GoldExchangeInfoBean;

import java.util.ArrayList;

import adapter.BaseItemAdapter;
import adapter.BaseViewHolder;

public final class ExchangeAdapter extends BaseItemAdapter {
   @Override
   public final void convert(BaseViewHolder holder, Object item) {
      GoldExchangeInfoBean.ExchangeInfo data = (GoldExchangeInfoBean.ExchangeInfo) item;
      if (holder != null) {
         if (data != null) {
            boolean isSelected = data.isSelected();
            // The unselected colors are the defaults. Selection overwrites both with the same
            // color, so the name and the cost then match.
            int colorName = ContextCompat.getColor(this.context, R.color.color_FFFFFF_85);
            int colorNum = ContextCompat.getColor(this.context, R.color.color_FFFFFF_35);
            if (isSelected) {
               colorName = ContextCompat.getColor(this.context, R.color.color_EEDE4D);
               colorNum = ContextCompat.getColor(this.context, R.color.color_EEDE4D);
            }

            int background;
            if (isSelected) {
               background = R.drawable.shape_bg_gold_withdraw_exchange_stroke_sel;
            } else {
               background = R.drawable.shape_bg_gold_withdraw_exchange_stroke;
            }

            holder.setBackgroundRes(R.id.layout_container, background);
            holder.setText(R.id.tv_name, data.getExchangeName());
            // The cost label wraps the exchangeCoin value, so 100 gives "需100金币".
            holder.setText(R.id.tv_need_gold_num, "需" + data.getExchangeCoin() + "金币");
            holder.setTextColor(R.id.tv_name, colorName);
            holder.setTextColor(R.id.tv_need_gold_num, colorNum);
         }
      }
   }

   public ExchangeAdapter(ArrayList list, int layoutResId) {
      super(list, layoutResId);
   }
}
