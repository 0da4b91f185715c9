/*
 * Handles navigation clicks on the gold wallet screen. Action 0 closes the screen. Actions 1 to 4
 * open the promotion center, member exchange, gold exchange and gold history screens. Any other
 * value opens the share screen.
 */
package app.ui.listener;

import android.view.View;

import com.priletec.shiguang.ui.activity.CupGoldExchangeActivity;
import com.priletec.shiguang.ui.activity.CupGoldHistoryActivity;
import com.priletec.shiguang.ui.activity.CupGoldWalletActivity;
import com.priletec.shiguang.ui.activity.CupMemberExchangeActivity;
import com.priletec.shiguang.ui.activity.CupPromotionCenterActivity;
import com.priletec.shiguang.ui.activity.CupShareActivity;

public final class GoldWalletClickListener implements View.OnClickListener {
    public final CupGoldWalletActivity activity;
    public final int action;

    public GoldWalletClickListener(CupGoldWalletActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public final void onClick(View v) {
        final CupGoldWalletActivity activity = this.activity;
        switch (action) {
            case 0:
                activity.finish();
                break;
            case 1:
                activity.openActivity(CupPromotionCenterActivity.class);
                break;
            case 2:
                activity.openActivity(CupMemberExchangeActivity.class);
                break;
            case 3:
                activity.openActivity(CupGoldExchangeActivity.class);
                break;
            case 4:
                activity.openActivity(CupGoldHistoryActivity.class);
                break;
            // Every action outside 0 to 4, including negative ones, lands here. A new action
            // therefore needs its own case, or it opens the share screen.
            default:
                activity.openActivity(CupShareActivity.class);
                break;
        }
    }
}
