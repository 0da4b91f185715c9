/*
 * Binds one exchange option into a list row: the name, the "需N金币" cost line and their colors, plus
 * a stroke background; the colors and background switch when the option's isSelected flag is true.
 */
package app.vod.list;

import androidx.core.content.ContextCompat;

import cc.vod.film.R;

import com.priletec.shiguang.bean.GoldExchangeInfoBean;

import java.util.ArrayList;

import adapter.BaseItemAdapter;
import adapter.BaseViewHolder;

public final class ExchangeInfoAdapter extends BaseItemAdapter {

    public ExchangeInfoAdapter(ArrayList list, int layoutResId) {
        super(list, layoutResId);
    }

    @Override
    public final void convert(BaseViewHolder baseViewHolder, Object item) {
        GoldExchangeInfoBean.ExchangeInfo exchangeInfo = (GoldExchangeInfoBean.ExchangeInfo) item;
        if (baseViewHolder == null || exchangeInfo == null) {
            return;
        }
        // Unselected rows use color_FFFFFF_85 for the name and color_FFFFFF_35 for the cost, while
        // a selected row uses color_EEDE4D for both. Selection therefore shows only after the
        // item's flag changes and the row is bound again.
        boolean isSelected = exchangeInfo.isSelected();
        int nameColor = ContextCompat.getColor(context, R.color.color_FFFFFF_85);
        int coinColor = ContextCompat.getColor(context, R.color.color_FFFFFF_35);
        if (isSelected) {
            nameColor = ContextCompat.getColor(context, R.color.color_EEDE4D);
            coinColor = ContextCompat.getColor(context, R.color.color_EEDE4D);
        }
        baseViewHolder.setBackgroundRes(R.id.layout_container, isSelected ? R.drawable.shape_bg_gold_withdraw_exchange_stroke_sel : R.drawable.shape_bg_gold_withdraw_exchange_stroke);
        baseViewHolder.setText(R.id.tv_name, exchangeInfo.getExchangeName());
        baseViewHolder.setText(R.id.tv_need_gold_num, "需" + exchangeInfo.getExchangeCoin() + "金币");
        baseViewHolder.setTextColor(R.id.tv_name, nameColor);
        baseViewHolder.setTextColor(R.id.tv_need_gold_num, coinColor);
    }
}
