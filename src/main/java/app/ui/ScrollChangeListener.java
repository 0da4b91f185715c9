/*
 * On every scroll of a NestedScrollView, calls the owning HomeListFragment's updateBannerPlayback
 * with false, whatever the offsets are.
 */
package app.ui;

import androidx.core.widget.NestedScrollView;

public final class ScrollChangeListener implements NestedScrollView.OnScrollChangeListener {
    public final HomeListFragment owner;

    public ScrollChangeListener(HomeListFragment homeListFragment) {
        this.owner = homeListFragment;
    }

    @Override
    public final void onScrollChange(NestedScrollView nestedScrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        this.owner.updateBannerPlayback(false);
    }
}
