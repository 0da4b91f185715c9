/*
 * Gives an adapter a non-null listener with an empty body, so tapping a row opens nothing and
 * changes no state.
 */
package app.downloader;

import android.view.View;

import adapter.BaseItemAdapter;
import app.adapter.ItemClickListener;

/** Row taps of a list whose rows open nothing (the game order list): the tap is ignored. */
public final class DefaultItemClickListener implements ItemClickListener {
    @Override
    public void onItemClick(BaseItemAdapter adapter, View view, int position) {
    }
}
