/*
 * Offsets a view, or its header and footer children, by a vertical pull distance, and scrolls a
 * target view step by step while an integer animator runs. The constructor points the root, scroll
 * target and touch target at one view; the edge checks read touchTarget and the shared edgeState.
 * prepareScroll stores the starting offset and returns this only when the target can still scroll,
 * and each animation frame then scrolls by the change from the last stored value. onScroll never
 * reads scrollOffset.
 */
package app.scroll;

import android.animation.ValueAnimator;
import android.graphics.PointF;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.c_2;
import com.bumptech.glide.d_2;

import touch.TouchState;

public final class NestedScrollHelper implements ValueAnimator.AnimatorUpdateListener {
    public final TouchState edgeState;
    public View footer;
    public View scrollTarget;
    public int scrollOffset = 0;
    public View header;
    public final View rootView;
    public View touchTarget;
    public boolean canScrollDownEnabled = true;
    public boolean canScrollUpEnabled = true;

    /**
     * All three view references start as the given view, and edgeState's nestedScroll flag is set
     * to true before canScrollUp passes it on.
     */
    public NestedScrollHelper(View view) {
        TouchState touchState = new TouchState();
        touchState.nestedScroll = true;
        this.edgeState = touchState;
        this.scrollTarget = view;
        this.rootView = view;
        this.touchTarget = view;
    }

    /**
     * Walks children from last to first, so the child drawn on top is tested first, and returns
     * the first child that c_2.i reports as hit, or defaultReturn when nothing is hit or the view
     * is not a ViewGroup.
     */
    public static View findChildAt(View view, PointF pointF, View defaultReturn) {
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            int childCount = viewGroup.getChildCount();
            PointF offset = new PointF();

            while (childCount > 0) {
                View child = viewGroup.getChildAt(childCount - 1);
                if (c_2.i(viewGroup, child, pointF.x, pointF.y, offset)) {
                    // Descends into a ViewPager, or into any child for which d_2.i returns false;
                    // a non-group child that descends comes back as defaultReturn, not as itself.
                    if (child instanceof ViewPager || !d_2.i(child)) {
                        // The point is shifted into the child's coordinates for the recursive call
                        // and shifted back afterwards, so the caller's PointF ends unchanged.
                        pointF.offset(offset.x, offset.y);
                        child = findChildAt(child, pointF, defaultReturn);
                        pointF.offset(-offset.x, -offset.y);
                    }

                    return child;
                }

                childCount--;
            }
        }

        return defaultReturn;
    }

    public final boolean canScrollUp() {
        // When the flag is off this returns false without calling c_2.b.
        if (this.canScrollUpEnabled) {
            TouchState edge = this.edgeState;
            if (c_2.b(this.touchTarget, (PointF) edge.point, edge.nestedScroll)) {
                return true;
            }
        }
        return false;
    }

    public final boolean canScrollDown() {
        if (this.canScrollDownEnabled) {
            TouchState edge = this.edgeState;
            if (c_2.c(this.touchTarget, (PointF) edge.point)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Example with both ids found and offset 30: the header moves 30, the root is reset to 0, the
     * explicit header gets max(0, 30) = 30 and the footer min(0, 30) = 0. With offset -20 and only
     * a header id, a positive header translation is cleared and the root itself moves by -20.
     */
    public final void onScroll(int offset, int headerViewId, int footerViewId) {
        boolean handled = false;
        View target = this.rootView;

        // Handle header view translation
        if (headerViewId != -1) {
            View headerView = target.findViewById(headerViewId);
            if (headerView != null) {
                if (offset > 0) {
                    headerView.setTranslationY((float) offset);
                    handled = true;
                } else {
                    float currentTranslation = headerView.getTranslationY();
                    if (currentTranslation > 0.0F) {
                        headerView.setTranslationY(0.0F);
                    }
                }
            }
        }

        // Handle footer view translation
        if (footerViewId != -1) {
            View footerView = target.findViewById(footerViewId);
            if (footerView != null) {
                if (offset < 0) {
                    footerView.setTranslationY((float) offset);
                    handled = true;
                } else {
                    float currentTranslation = footerView.getTranslationY();
                    if (currentTranslation < 0.0F) {
                        footerView.setTranslationY(0.0F);
                    }
                }
            }
        }

        // Apply translation to root view if no child views handled the scroll
        if (!handled) {
            target.setTranslationY((float) offset);
        } else {
            target.setTranslationY(0.0F);
        }

        // Handle explicit header/footer views
        if (this.header != null) {
            this.header.setTranslationY((float) Math.max(0, offset));
        }
        if (this.footer != null) {
            this.footer.setTranslationY((float) Math.min(0, offset));
        }
    }

    /**
     * A negative offset passes only if canScrollVertically(1) is true, a positive one only if
     * canScrollVertically(-1) is true; zero, a null target or a blocked direction returns null and
     * leaves scrollOffset unchanged.
     */
    public final NestedScrollHelper prepareScroll(int offset) {
        // Check if scrollTarget can still scroll in the given direction
        if (this.scrollTarget != null && offset != 0) {
            // Negative offset = scroll down, positive offset = scroll up
            boolean canScrollUp = offset < 0 && this.scrollTarget.canScrollVertically(1);
            boolean canScrollDown = offset > 0 && this.scrollTarget.canScrollVertically(-1);

            if (canScrollUp || canScrollDown) {
                this.scrollOffset = offset;
                return this;
            }
        }

        return null;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        // The animator must supply Integer values; any other type throws here, outside the try.
        int newValue = (Integer) animator.getAnimatedValue();

        try {
            // Calculate delta and apply to view
            int delta = newValue - this.scrollOffset;
            if (scrollTarget instanceof AbsListView) {
                // For list views
                ((AbsListView) scrollTarget).scrollListBy(delta);
            } else {
                // For other views
                scrollTarget.scrollBy(0, delta);
            }
        } catch (Throwable e) {
            // Scroll failures are ignored
        }

        // Update offset for next animation step
        this.scrollOffset = newValue;
    }
}
