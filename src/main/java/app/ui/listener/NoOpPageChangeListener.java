/*
 * Implements all three ViewPager page-change callbacks as empty methods, so scroll, scroll-state
 * and selection events passed to it have no effect.
 */
package app.ui.listener;

import androidx.viewpager.widget.ViewPager;

public final class NoOpPageChangeListener implements ViewPager.OnPageChangeListener {

    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageSelected(int position) {
    }
}
