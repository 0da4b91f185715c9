/*
 * Holds one row's view cache and the ids of child views wired for taps. getView backs every
 * setter, so a lookup by id happens once per row. The child-tap handlers read the adapter
 * reference, which BaseItemAdapter sets on data rows only, when a tap arrives.
 */
package adapter;

import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The row holder of {@link BaseItemAdapter}: finds views by id once and offers small setters for
 * binding. Child views named in {@link #addOnClickListener} report taps to the adapter's
 * child-click listener.
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {
    /**
     * Maps view id to view; filled on first lookup by getView.
     */
    private final SparseArray<View> views = new SparseArray<>();
    /** Ids of child views whose taps go to the adapter's child-click listener. */
    public final Set<Integer> childClickViewIds = new LinkedHashSet<>();
    /** The adapter that made this holder (set when it is created). */
    public BaseItemAdapter adapter;

    public BaseViewHolder(@NonNull View view) {
        super(view);
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int viewId) {
        View view = views.get(viewId);
        // A stored null reads as absent, so an id missing from the row is searched for again on
        // every call.
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (V) view;
    }

    public BaseViewHolder setText(int viewId, CharSequence value) {
        // A missing id, or a view that is not a TextView, fails here: through the cast, or through
        // the setText call on null.
        TextView view = getView(viewId);
        view.setText(value);
        return this;
    }

    public BaseViewHolder setTextColor(int viewId, int color) {
        TextView view = getView(viewId);
        view.setTextColor(color);
        return this;
    }

    public BaseViewHolder setBackgroundRes(int viewId, int backgroundRes) {
        getView(viewId).setBackgroundResource(backgroundRes);
        return this;
    }

    /** Shows the view or makes it invisible (it keeps its space). */
    public BaseViewHolder setVisible(int viewId, boolean visible) {
        getView(viewId).setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        return this;
    }

    /** Routes taps on these child views to the adapter's child-click listener. */
    public BaseViewHolder addOnClickListener(int... viewIds) {
        // A duplicate id is kept only once in childClickViewIds, and calling again for an id
        // replaces its click listener with an equal one.
        for (int id : viewIds) {
            childClickViewIds.add(id);
            View view = getView(id);
            if (view != null) {
                // Makes views that take no taps by default report them.
                if (!view.isClickable()) {
                    view.setClickable(true);
                }
                view.setOnClickListener(v -> {
                    // The position is read at tap time; taps while the row is leaving the list, or
                    // on a holder with no adapter set, are dropped.
                    int position = getLayoutPosition();
                    if (adapter != null && adapter.onItemChildClickListener != null
                            && position != RecyclerView.NO_POSITION) {
                        adapter.onItemChildClickListener.onItemChildClick(adapter, v, position);
                    }
                });
            }
        }
        return this;
    }

    public BaseViewHolder addOnClick(int... viewIds) {
        return addOnClickListener(viewIds);
    }
}
