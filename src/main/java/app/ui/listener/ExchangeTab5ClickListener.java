/*
 * On click, stores 5 as the activity's selectedIndex, then calls updatePackages with the
 * activity's packageList and that index.
 */
package app.ui.listener;

import android.view.View;

import com.priletec.shiguang.ui.activity.CupMemberExchangeActivity;

public final class ExchangeTab5ClickListener implements View.OnClickListener {
    public final CupMemberExchangeActivity activity;

    public ExchangeTab5ClickListener(CupMemberExchangeActivity memberExchangeActivity) {
        this.activity = memberExchangeActivity;
    }

    public final void onClick(View view) {
        CupMemberExchangeActivity memberExchangeActivity = activity;
        int index = 5;
        // Set before updatePackages runs, so the field already reads 5 during that call.
        memberExchangeActivity.selectedIndex = index;
        memberExchangeActivity.updatePackages(memberExchangeActivity.packageList, index);
    }
}
