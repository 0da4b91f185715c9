/*
 * A page listener that ignores scrolling and scroll-state changes and only logs the newly selected
 * page index through LogHelper; it changes no state.
 */
package app.ui;

import androidx.viewpager.widget.ViewPager;

import app.log.LogHelper;

public final class PageChangeListener implements ViewPager.OnPageChangeListener {
    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageSelected(int position) {
        LogHelper.logValue(position, "onPageSelected-------------i----", "addOnPageChangeListener");
    }
}
