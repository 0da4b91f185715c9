/*
 * Sets field p to true on the given TvRecyclerView whenever its adapter reports a full data change
 * through onChanged; other change callbacks keep the base class behaviour.
 */
package widget.tvrecycler;

import androidx.recyclerview.widget.RecyclerView;

import com.owen.tvrecyclerview.widget.TvRecyclerView;

public final class AdapterChangeObserver extends RecyclerView.AdapterDataObserver {
    public final TvRecyclerView recyclerView;

    public AdapterChangeObserver(TvRecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public final void onChanged() {
        recyclerView.p = true;
    }
}
