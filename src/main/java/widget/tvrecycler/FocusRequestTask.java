/*
 * Gives focus to the list item at a fixed position once it is laid out. It first calls
 * TvRecyclerView.c when the list does not already hold focus; if the layout manager has no view
 * for that position, run does nothing.
 */
package widget.tvrecycler;

import android.view.View;

import com.owen.tvrecyclerview.widget.TvRecyclerView;

public final class FocusRequestTask implements Runnable
{
    public final FocusSmoothScroller scroller;
    public final int position;

    public FocusRequestTask(FocusSmoothScroller scroller, int position)
    {
        this.scroller = scroller;
        this.position = position;
    }

    @Override
    public final void run()
    {
        final TvRecyclerView recyclerView = scroller.recyclerView;
        final View item = recyclerView.getLayoutManager().findViewByPosition(position);

        if(item != null)
        {
            if(!recyclerView.hasFocus()) {
                TvRecyclerView.c(recyclerView);
            }

            item.requestFocus();
        }
    }
}
