/*
 * Opens an activity through the home fragment's openActivity, with the choice fixed at
 * construction. It opens CupSearchActivity for type 0, CupVodFilterActivity for type 1 and
 * CupShareActivity for any other value.
 */
package app.ui;

import android.view.View;

import com.priletec.shiguang.ui.activity.CupSearchActivity;
import com.priletec.shiguang.ui.activity.CupShareActivity;
import com.priletec.shiguang.ui.activity.CupVodFilterActivity;

public final class NavClickListener implements View.OnClickListener {
    public final int clickType;
    public final HomeFragment navHost;

    public NavClickListener(HomeFragment host, int type) {
        this.clickType = type;
        this.navHost = host;
    }

    @Override
    public final void onClick(View view) {
        switch (clickType) {
            case 0:
                navHost.openActivity(CupSearchActivity.class);
                break;
            case 1:
                navHost.openActivity(CupVodFilterActivity.class);
                break;
            default:
                navHost.openActivity(CupShareActivity.class);
                break;
        }
    }
}
