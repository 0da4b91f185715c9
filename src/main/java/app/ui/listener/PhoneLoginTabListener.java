/*
 * Switches the login inputs between phone and email as tabs change. Tab 0 shows the area code and
 * phone field and hides the email field; any other tab does the reverse. Unselect and reselect
 * events are ignored.
 */
package app.ui.listener;

import android.view.View;

import com.google.android.material.tabs.TabLayout;
import com.priletec.shiguang.ui.activity.CupPhoneLoginActivity;

public final class PhoneLoginTabListener implements TabLayout.OnTabSelectedListener {
    public final CupPhoneLoginActivity activity;

    public PhoneLoginTabListener(CupPhoneLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        final int position = tab.getPosition();
        final CupPhoneLoginActivity activity = this.activity;
        // Any position other than 0 counts as the email tab, so a third tab would also show the
        // email field.
        if (position == 0) {
            activity.tvRegisterAreaCode.setVisibility(View.VISIBLE);
            activity.edtRegisterPhone.setVisibility(View.VISIBLE);
            activity.edtRegisterEmail.setVisibility(View.GONE);
        } else {
            activity.tvRegisterAreaCode.setVisibility(View.GONE);
            activity.edtRegisterPhone.setVisibility(View.GONE);
            activity.edtRegisterEmail.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Only selection changes the inputs, so reselecting the current tab leaves them as they are.
     */
    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {

    }

}
