/*
 * Called from BaseViewHolder with the tapped child view, not the row, and with the position read
 * at tap time.
 */
package app.adapter;

import android.view.View;

import adapter.BaseItemAdapter;

/**
 * Told when a child view of a row, registered with {@code BaseViewHolder.addOnClickListener(id)},
 * is tapped.
 */
public interface OnItemChildClickListener {
    void onItemChildClick(BaseItemAdapter adapter, View view, int position);
}
