// Stand-in for owen's TvRecyclerView V7GridLayoutManager (com.owen:tv-recyclerview, not served here):
// a GridLayoutManager with the (Context, spanCount) constructor the app calls.
package com.owen.tvrecyclerview.widget;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

public class V7GridLayoutManager extends GridLayoutManager {
    public V7GridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }
}
