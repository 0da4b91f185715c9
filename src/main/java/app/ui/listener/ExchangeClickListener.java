/*
 * Selects exchange option 2: stores index 2 in the activity's selectedIndex, then redraws its
 * package list for that index.
 */
package app.ui.listener;

import android.view.View;

import com.priletec.shiguang.ui.activity.CupMemberExchangeActivity;

public final class ExchangeClickListener implements View.OnClickListener {
    public final CupMemberExchangeActivity activity;

    public ExchangeClickListener(CupMemberExchangeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.selectedIndex = 2;
        activity.updatePackages(activity.packageList, 2);
    }
}
