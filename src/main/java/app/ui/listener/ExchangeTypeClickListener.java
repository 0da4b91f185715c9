/*
 * Selects exchange option 1: stores index 1 in selectedIndex, then redraws the activity's package
 * list for that index.
 */
package app.ui.listener;

import android.view.View;

import com.priletec.shiguang.ui.activity.CupMemberExchangeActivity;

public final class ExchangeTypeClickListener implements View.OnClickListener {
    public final CupMemberExchangeActivity activity;

    public ExchangeTypeClickListener(CupMemberExchangeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.selectedIndex = 1;
        activity.updatePackages(activity.packageList, 1);
    }
}
