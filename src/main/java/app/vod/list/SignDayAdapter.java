/*
 * Binds one sign-in day: its coin reward, a status icon, a day label and a background. All of
 * these are chosen by whether the day's status is the string "1".
 */
package app.vod.list;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.LayoutRes;
import androidx.core.content.ContextCompat;

import cc.vod.film.R;

import com.priletec.shiguang.bean.TaskMakeMoneyBean;

import adapter.BaseItemAdapter;
import adapter.BaseViewHolder;

import java.util.ArrayList;

public final class SignDayAdapter extends BaseItemAdapter{

    public SignDayAdapter(java.util.List list, @LayoutRes int layoutResId) {
        super(list, layoutResId);
    }

    @Override
    public final void bindView(BaseViewHolder holder, Object data) {
        TaskMakeMoneyBean.Sign.TaskConf.Ext ext = (TaskMakeMoneyBean.Sign.TaskConf.Ext) data;
        if (holder != null && ext != null) {
            // Only status "1" counts as signed; null or any other value shows the day as still to
            // sign.
            boolean isSigned = TextUtils.equals("1", ext.getStatus());
            String weekDay = "";
            int bgRes = 0;
            int icon = 0;
            int textColor = ContextCompat.getColor(context, R.color.color_FFFFFF_50);
            weekDay = ext.getName();
            if (isSigned) {
                textColor = ContextCompat.getColor(context, R.color.color_78E12C);
                bgRes = R.drawable.shape_bg_make_money_sign_day_signed;
                icon = R.drawable.icon_gold_signed;
                // A signed day replaces its name with the signed label and uses green text.
                // Unsigned days keep their name in the dim default colour.
                weekDay = "已签";
            } else {
                bgRes = R.drawable.shape_bg_make_money_sign_day_sign;
                icon = R.drawable.icon_gold_sign;
            }
            holder.setBackgroundRes(R.id.layout_day, bgRes);
            // The coin value is prefixed with a plus sign, e.g. 10 shows as +10.
            holder.setText(R.id.tv_day_gold_num, "+" + ext.getCoin());
            ImageView ivDayGoldStatus = holder.getView(R.id.iv_day_gold_status);
            ivDayGoldStatus.setImageResource(icon);
            holder.setText(R.id.tv_week_day, weekDay);
            holder.setTextColor(R.id.tv_week_day, textColor);
        }
    }

}
