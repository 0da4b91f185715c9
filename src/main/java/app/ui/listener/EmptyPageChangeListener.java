package app.ui.listener;

import androidx.viewpager.widget.ViewPager;

/**
 * Page change listener that deliberately reacts to no paging event.
 */
public final class EmptyPageChangeListener implements ViewPager.OnPageChangeListener {
    @Override
    public final void onPageScrolled(int i, float f, int i2) {
    }

    @Override
    public final void onPageSelected(int i) {
    }

    @Override
    public final void onPageScrollStateChanged(int i) {
    }
}
