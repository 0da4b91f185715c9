/*
 * A LinearSmoothScroller that lines the target's start edge up with the list's start, shifted by
 * offset. When g is set on the list, offset is recomputed as the target arrives. With postFocus,
 * stopping posts a FocusRequestTask so the target item takes focus afterwards.
 */
package widget.tvrecycler;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.owen.tvrecyclerview.widget.TvRecyclerView;

public final class FocusSmoothScroller extends LinearSmoothScroller
{
    public final boolean postFocus;
    public final TvRecyclerView recyclerView;
    public final boolean smooth;
    public int offset;

    public FocusSmoothScroller(TvRecyclerView recyclerView, Context context, boolean postFocus, boolean smooth, int offset)
    {
        super(context);
        this.recyclerView = recyclerView;
        this.postFocus = postFocus;
        this.smooth = smooth;
        this.offset = offset;
    }

    @Override
    public final int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
        return boxStart - viewStart + offset;
    }

    @Override
    public final int calculateTimeForScrolling(int dx)
    {
        if (smooth)
            return super.calculateTimeForScrolling(dx);
        else {
            // Non-smooth scrolls take 4/densityDpi ms per pixel, rounded up; for example,
            // densityDpi 320 and dx 800 give 0.0125 * 800 = 10 ms.
            return (int) Math.ceil(4F / this.recyclerView.getContext().getResources().getDisplayMetrics().densityDpi * Math.abs(dx));
        }
    }

    @Override
    public final void onStop() {
        if(postFocus) {
            final int targetPosition = getTargetPosition();
            final FocusRequestTask task = new FocusRequestTask(this, targetPosition);
            // The focus task runs later on the view's message queue, after 400 ms for smooth
            // scrolls and 100 ms otherwise; it does nothing if the item is not laid out by then.
            long delay = smooth ? 400 : 100;
            this.recyclerView.postDelayed(task, delay);
        }

        super.onStop();
    }

    @Override
    public final void onTargetFound(View view, RecyclerView.State state, Action action)
    {
        TvRecyclerView recyclerView = this.recyclerView;
        if(recyclerView.g && getLayoutManager() != null)
        {
            Rect rect = recyclerView.n;
            recyclerView.getDecoratedBoundsWithMargins(view, rect);

            int start, width;
            if(getLayoutManager().canScrollHorizontally()) {
                start = TvRecyclerView.a(recyclerView);
                width = rect.width();
            } else {
                start = TvRecyclerView.b(recyclerView);
                width = rect.height();
            }
            // For example, start 1000 and an item 200 wide give offset 400. This is set before
            // super.onTargetFound, which computes the final scroll through calculateDtToFit and so
            // uses the new offset.
            offset = (start - width) / 2;
        }

        super.onTargetFound(view, state, action);
    }
}
