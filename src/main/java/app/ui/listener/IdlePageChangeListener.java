/*
 * ViewPager listener whose three callbacks do nothing; VodDetailObserver adds one to the detail
 * pager, so page events there are accepted and ignored.
 */
package app.ui.listener;

import androidx.viewpager.widget.ViewPager;

public final class IdlePageChangeListener implements ViewPager.OnPageChangeListener {
    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageSelected(int position) {}
}
