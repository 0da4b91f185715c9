/*
 * Called from a data row's click handler with the row's view; never called for the footer or
 * empty-view row.
 */
package app.adapter;

import android.view.View;

import adapter.BaseItemAdapter;

/** Told when a row of a {@link BaseItemAdapter} is tapped; position is the row's data index. */
public interface ItemClickListener {
    void onItemClick(BaseItemAdapter adapter, View view, int position);
}
