/*
 * Implements every ViewPager page-change callback with an empty body, so attaching it reacts to no
 * page events.
 */
package app.ui.listener;

import androidx.viewpager.widget.ViewPager;

public final class EmptyPageChangeListener4 implements ViewPager.OnPageChangeListener {
    public final void onPageScrolled(int i, float f, int i2) {
    }

    public final void onPageSelected(int i) {
    }

    public final void onPageScrollStateChanged(int i) {
    }
}
