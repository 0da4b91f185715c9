/*
 * On click, stores 4 as the activity's selectedIndex, then calls updatePackages with the
 * activity's packageList and that index.
 */
package app.ui.listener;

import android.view.View;

import com.priletec.shiguang.ui.activity.CupMemberExchangeActivity;

public final class ExchangeTab4ClickListener implements View.OnClickListener {
    public final CupMemberExchangeActivity activity;

    public ExchangeTab4ClickListener(CupMemberExchangeActivity memberExchangeActivity) {
        this.activity = memberExchangeActivity;
    }

    public final void onClick(View view) {
        CupMemberExchangeActivity memberExchangeActivity = activity;
        int index = 4;
        // Set before updatePackages runs, so the field already reads 4 during that call.
        memberExchangeActivity.selectedIndex = index;
        memberExchangeActivity.updatePackages(memberExchangeActivity.packageList, index);
    }
}
