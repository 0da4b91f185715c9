/*
 * Restores the full grid whenever the search field ends up empty, without running a search.
 */
package studio;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.vod.list.StudioResourceAdapter;

/**
 * The search field of the studio search dialog: once it is emptied, the full studio grid comes
 * back and the old results are dropped. Searching itself runs from the search button or the
 * keyboard's action.
 */
public final class SearchTextWatcher implements TextWatcher {
    public final StudioSearchDialog searchDialog;
    public final RecyclerView studioList;
    public final RecyclerView searchList;
    public final StudioResourceAdapter searchAdapter;

    public SearchTextWatcher(StudioSearchDialog searchDialog, RecyclerView studioList, RecyclerView searchList,
                             StudioResourceAdapter searchAdapter) {
        this.searchDialog = searchDialog;
        this.studioList = studioList;
        this.searchList = searchList;
        this.searchAdapter = searchAdapter;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Whitespace-only text counts as empty, and any other change leaves the grids as they are.
        if (s == null || s.toString().trim().isEmpty()) {
            studioList.setVisibility(View.VISIBLE);
            searchList.setVisibility(View.GONE);
            // An empty list drops the old results, so stale matches are not left behind.
            searchAdapter.setList(new ArrayList());
        }
    }
}
