// Stand-in for owen's TvRecyclerView V7LinearLayoutManager (com.owen:tv-recyclerview, not served here):
// a LinearLayoutManager with the constructors the app calls and the extra layout space field `a`
// (minified name) that it sets.
package com.owen.tvrecyclerview.widget;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class V7LinearLayoutManager extends LinearLayoutManager {
    /** Extra space in px laid out beyond the visible area (0 = the default). */
    public int a;

    public V7LinearLayoutManager(Context context) {
        super(context);
    }

    public V7LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    protected void calculateExtraLayoutSpace(@NonNull RecyclerView.State state, @NonNull int[] extraLayoutSpace) {
        if (a > 0) {
            extraLayoutSpace[0] = a;
            extraLayoutSpace[1] = a;
        } else {
            super.calculateExtraLayoutSpace(state, extraLayoutSpace);
        }
    }
}
