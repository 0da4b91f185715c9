/*
 * A ViewPager page-change listener whose three callbacks all have empty bodies, so registering it
 * produces no reaction to scrolling, page selection or scroll-state changes.
 */
package app.ui.listener;

import androidx.viewpager.widget.ViewPager;

public final class EmptyPageChangeListener3 implements ViewPager.OnPageChangeListener {
    @Override
    public final void onPageScrolled(
            int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public final void onPageSelected(int position) {

    }

    @Override
    public final void onPageScrollStateChanged(int state) {

    }
}
