/*
 * Observes two kinds of result for the gold exchange screen, selected by action. Action 0 receives
 * the exchange configuration and fills in the coin balance and both prices. Any other value
 * receives an exchange result, updates the balance and posts a points-refresh event. Both paths
 * end with updateRemainCount.
 */
package app.ui.listener;

import android.text.TextUtils;

import androidx.lifecycle.Observer;

import com.priletec.shiguang.bean.ExchangePointsBean;
import com.priletec.shiguang.bean.GoldExchangeBean;
import com.priletec.shiguang.ui.activity.CupGoldExchangeActivity;

import app.util.ToastUtils;
import event.MessageEvent;

public final class GoldExchangeObserver implements Observer {

	public final CupGoldExchangeActivity activity;

	public GoldExchangeObserver(CupGoldExchangeActivity activity, int action) {
        this.action = action;
        this.activity = activity;
	}

	public final int action;

	@Override
	public void onChanged(Object o) {
		// The value is cast to the bean expected for this action, so attaching the observer to the
		// wrong source throws ClassCastException; null values are ignored.
		switch (action){
			case 0:
				final GoldExchangeBean goldExchangeBean = (GoldExchangeBean) o;
				if (goldExchangeBean != null) {
					activity.goldCount = org.slf4j.helpers.CommonUtils.toInt(goldExchangeBean.getUserCoin());
					activity.goldCountView.setText(String.valueOf(activity.goldCount));
					activity.watchPrice = org.slf4j.helpers.CommonUtils.toInt(goldExchangeBean.getExchangePoints());
					activity.downloadPrice = org.slf4j.helpers.CommonUtils.toInt(goldExchangeBean.getExchangeDownPoints());
					activity.watchDescView.setText(activity.watchPrice + "金币兑换1次");
					activity.downloadDescView.setText(activity.downloadPrice + "金币兑换1次");
					activity.updateRemainCount();
				}
				break;
			default:
				ExchangePointsBean exchangePointsBean = (ExchangePointsBean) o;
				if (exchangePointsBean != null) {
					ToastUtils.show("兑换成功~!");
					String coins = exchangePointsBean.getUserCoin();
					// An empty coin string keeps the previous balance; the remaining-count update
					// and the refresh event still happen.
					if (!TextUtils.isEmpty(coins)) {
						activity.goldCount = org.slf4j.helpers.CommonUtils.toInt(coins);
						activity.goldCountView.setText(coins);
					}
					activity.updateRemainCount();

					MessageEvent messageEvent = new MessageEvent();
					messageEvent.type = "msg_type_refresh_points";
					org.greenrobot.eventbus.EventBus.getDefault().post(messageEvent);
				}
		}
	}
}
