/*
 * Moves focus to an adapter position. It records the position in l, then focuses the item directly
 * if it is already laid out, calling TvRecyclerView.d first when the list lacks focus. Otherwise
 * it starts a FocusSmoothScroller that scrolls there and focuses the item after the scroll stops.
 * With no adapter or an out-of-range position, it does nothing.
 */
package widget.tvrecycler;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.owen.tvrecyclerview.widget.TvRecyclerView;

public final class ScrollToPositionTask implements Runnable
{
    public final TvRecyclerView recyclerView;
    public final int position;

    public ScrollToPositionTask(TvRecyclerView recyclerView, int position){
        this.recyclerView = recyclerView;
        this.position = position;
    }

    @Override
    public final void run()
    {
        TvRecyclerView recyclerView = this.recyclerView;

        if(recyclerView.getAdapter() != null)
        {
            int position = this.position;

            // Positions below 0 or at or past getItemCount are ignored, so l is only updated for
            // valid positions.
            if(position >= 0 && position < recyclerView.getItemCount())
            {
                recyclerView.l = position;

                View item;
                if(recyclerView.getLayoutManager() != null) {
                    item = recyclerView.getLayoutManager().findViewByPosition(position);
                }
                else {
                    item = null;
                }

                if(item != null)
                {
                    if(!recyclerView.hasFocus()) {
                        TvRecyclerView.d(recyclerView);
                    }

                    item.requestFocus();
                }
                else if(recyclerView.getLayoutManager() != null)
                {
                    // postFocus true and smooth false give density-based scroll timing and a focus
                    // attempt 100 ms after the scroll stops; the list's field e becomes the
                    // initial offset.
                    RecyclerView.SmoothScroller scroller = new FocusSmoothScroller(recyclerView, recyclerView.getContext(), true, false, recyclerView.e);

                    scroller.setTargetPosition(position);

                    recyclerView.getLayoutManager().startSmoothScroll(scroller);
                }
            }
        }
    }
}
