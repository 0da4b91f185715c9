/*
 * Maps bottom-navigation menu ids to fragment indexes on the home activity through
 * CupHomeActivity.switchFragment. The numbering depends on LoadCallback.gameUrl: when it is empty
 * there is no game index, and mine is 4; when it is set, the game item takes index 4 and mine
 * moves to 5. The method always returns true.
 */
package app.ui.listener;

import android.text.TextUtils;
import android.view.MenuItem;

import cc.vod.film.R;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.priletec.shiguang.ui.activity.CupHomeActivity;

import callback.LoadCallback;

public final class HomeNavigationListener implements BottomNavigationView.OnNavigationItemSelectedListener {

    public final CupHomeActivity activity;

    public HomeNavigationListener(CupHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onNavigationItemSelected(MenuItem item) {
        // 在这里处理导航项点击事件
        int id = item.getItemId();
        CupHomeActivity activity = this.activity;
        // For example, with gameUrl set a tap on menu_mine calls switchFragment(activity, 5), and
        // with it empty the same tap gives 4. An id that matches no branch switches nothing, and
        // that includes menu_game when gameUrl is empty.
        if (TextUtils.isEmpty(LoadCallback.gameUrl)) {
            if (id == R.id.menu_home) {
                CupHomeActivity.switchFragment(activity, 0);
            } else if (id == R.id.menu_short_video) {
                CupHomeActivity.switchFragment(activity, 1);
            } else if (id == R.id.menu_make_money) {
                CupHomeActivity.switchFragment(activity, 2);
            } else if (id == R.id.menu_studio) {
                CupHomeActivity.switchFragment(activity, 3);
            } else if (id == R.id.menu_mine) {
                CupHomeActivity.switchFragment(activity, 4);
            }
        } else {
            if (id == R.id.menu_home) {
                CupHomeActivity.switchFragment(activity, 0);
            } else if (id == R.id.menu_short_video) {
                CupHomeActivity.switchFragment(activity, 1);
            } else if (id == R.id.menu_make_money) {
                CupHomeActivity.switchFragment(activity, 2);
            } else if (id == R.id.menu_studio) {
                CupHomeActivity.switchFragment(activity, 3);
            } else if (id == R.id.menu_game) {
                CupHomeActivity.switchFragment(activity, 4);
            } else if (id == R.id.menu_mine) {
                CupHomeActivity.switchFragment(activity, 5);
            }
        }
        // Returning true marks the tapped item as selected, even when no branch above matched.
        return true;
    }
}
