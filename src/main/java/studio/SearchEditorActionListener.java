/*
 * Runs the search-button logic from the keyboard's action.
 */
package studio;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.vod.list.StudioResourceAdapter;

/** The keyboard's search action in the studio search dialog: the same search as the search button. */
public final class SearchEditorActionListener implements TextView.OnEditorActionListener {
    public final StudioSearchDialog searchDialog;
    public final EditText searchEdit;
    public final RecyclerView studioList;
    public final RecyclerView searchList;
    public final StudioResourceAdapter searchAdapter;

    public SearchEditorActionListener(StudioSearchDialog searchDialog, EditText searchEdit, RecyclerView studioList,
                                      RecyclerView searchList, StudioResourceAdapter searchAdapter) {
        this.searchDialog = searchDialog;
        this.searchEdit = searchEdit;
        this.studioList = studioList;
        this.searchList = searchList;
        this.searchAdapter = searchAdapter;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        // Only the search and done actions run a search; returning false leaves other actions,
        // such as next, to the system.
        if (actionId != EditorInfo.IME_ACTION_SEARCH && actionId != EditorInfo.IME_ACTION_DONE) {
            return false;
        }
        // Calls the same static method as the button, so an empty keyword gives the same toast.
        SearchClickListener.search(searchDialog, searchEdit, studioList, searchList, searchAdapter);
        // True marks the action as handled.
        return true;
    }
}
