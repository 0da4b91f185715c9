/*
 * One observer class handles three results of the game recharge screen, and the action set at
 * construction decides how the value is cast and used. Action 0 splits the amount options by pay
 * channel into the activity's two lists and shows amountList. Action 1 stops the refresh spin
 * started by GameRechargeClickListener and displays the balance. Any other action opens a created
 * order's pay URL in CommonWebActivity.
 */
package app.ui.listener;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.Observer;

import com.priletec.shiguang.bean.GameRechargeAmountBean;
import com.priletec.shiguang.bean.GameRechargeBean;
import com.priletec.shiguang.bean.GameUserAmountTaskIdBean;
import com.priletec.shiguang.ui.activity.CommonWebActivity;
import com.priletec.shiguang.ui.activity.GameRechargeActivity;

import java.util.List;

public final class GameRechargeObserver implements Observer {
    public final GameRechargeActivity activity;
    public final int action;

    public GameRechargeObserver(GameRechargeActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public final void onChanged(Object o) {
        GameRechargeActivity activity = this.activity;
        switch (action) {
            case 0:
                final List<GameRechargeAmountBean> list = (List<GameRechargeAmountBean>) o;
                // A null or empty list leaves the previous lists and the adapter untouched.
                if (list != null && !list.isEmpty()) {
                    activity.amountList.clear();
                    activity.channelList.clear();
                    // Channel "1" goes into both lists, "2" only into channelList and "3" only
                    // into amountList; other channels are dropped. For example, channels 1, 2 and
                    // 3 give amountList [1, 3] and channelList [1, 2].
                    for (GameRechargeAmountBean bean : list) {
                        String payChannel = bean.getPayChannel();
                        String payAmount = bean.getPayAmount();
                        if (TextUtils.equals(payChannel, "1")) {
                            activity.amountList.add(bean);
                            activity.channelList.add(bean);
                        }
                        if (TextUtils.equals(payChannel, "2")) {
                            activity.channelList.add(bean);
                        }
                        if (TextUtils.equals(payChannel, "3")) {
                            activity.amountList.add(bean);
                        }
                    }
                    // The adapter shows amountList after every refill, whichever list it showed
                    // before.
                    activity.amountAdapter.p(activity.amountList);
                }
                break;
            case 1:
                final GameUserAmountTaskIdBean bean = (GameUserAmountTaskIdBean) o;

                // The spin is stopped and loading is cleared even for a null result, so a failed
                // refresh can be tapped again.
                if (activity.refreshAnimator != null && activity.refreshAnimator.isRunning()) {
                    activity.refreshAnimator.cancel();
                }
                activity.loading = false;
                if (bean != null) {
                    final String amount = bean.getAmount();
                    final String availableWithdrawalAmount = bean.getAvailableWithdrawalAmount();  // 可提现金额

                    Log.d("game", "amount: " + amount);
                    Log.d("game", "availableWithdrawalAmount: " + availableWithdrawalAmount);

                    // Only the total amount is displayed; the available withdrawal amount goes to
                    // the log alone.
                    activity.accountNumView.setText(amount);
                }
                break;
            default:
                final GameRechargeBean rechargeBean = (GameRechargeBean) o;
                androidx.media3.exoplayer.audio.j_2.p();

                // A null bean, such as the null posted when the order request fails, opens
                // nothing.
                if (rechargeBean != null) {
                    final String payUrl = rechargeBean.getPayUrl();
                    final String orderNo = rechargeBean.getOrderNo();

                    // 跳转到WebView界面
                    final Context context = activity.context;
                    final Intent intent = new Intent(context, CommonWebActivity.class);
                    // The pay URL goes to CommonWebActivity as the "extra_url" extra.
                    intent.putExtra("extra_url", payUrl);
                    context.startActivity(intent);
                }
                break;
        }
    }
}
