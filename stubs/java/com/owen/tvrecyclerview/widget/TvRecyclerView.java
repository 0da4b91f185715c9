// Stand-in for owen's TvRecyclerView (com.owen:tv-recyclerview, not served here): only the members
// that the library internals copied into widget/tvrecycler/* use, under the names the minifier gave them.
package com.owen.tvrecyclerview.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class TvRecyclerView extends RecyclerView {
    /** Offset in px from the list start at which a scrolled-to item is placed. */
    public int e;
    /** Whether a scrolled-to item is centred in the list (the offset is then computed). */
    public boolean g;
    /** Whether the selected item stays activated when the list loses focus. */
    public boolean i;
    /** The selected position. */
    public int l;
    /** Scratch rect for item bounds. */
    public final Rect n = new Rect();
    /** Set when the adapter reports a full data change. */
    public boolean p;

    public TvRecyclerView(Context context) {
        super(context);
    }

    public TvRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TvRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** The adapter's item count, 0 without an adapter. */
    public int getItemCount() {
        return getAdapter() == null ? 0 : getAdapter().getItemCount();
    }

    /** Width inside the horizontal padding. */
    public static int a(TvRecyclerView view) {
        return view.getWidth() - view.getPaddingLeft() - view.getPaddingRight();
    }

    /** Height inside the vertical padding. */
    public static int b(TvRecyclerView view) {
        return view.getHeight() - view.getPaddingTop() - view.getPaddingBottom();
    }

    /** Tells the list it gains focus, before an item of it is focused. */
    public static void c(TvRecyclerView view) {
        view.onFocusChanged(true, View.FOCUS_DOWN, null);
    }

    /** Same as {@link #c}; the library has two accessors for it. */
    public static void d(TvRecyclerView view) {
        view.onFocusChanged(true, View.FOCUS_DOWN, null);
    }
}
