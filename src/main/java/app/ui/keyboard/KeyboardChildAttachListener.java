/*
 * Gives each child the RecyclerView attaches the SearchKeyboard's shared focus listener, so focus
 * changes on all keys go through one handler.
 */
package app.ui.keyboard;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.priletec.shiguang.ui.tv.widget.SearchKeyboard;

public final class KeyboardChildAttachListener implements RecyclerView.OnChildAttachStateChangeListener {
    public final SearchKeyboard keyboard;

    public KeyboardChildAttachListener(SearchKeyboard searchKeyboard) {
        this.keyboard = searchKeyboard;
    }

    @Override  // androidx.recyclerview.widget.RecyclerView$OnChildAttachStateChangeListener
    public final void onChildViewAttachedToWindow(View view) {
        boolean isFocusable = view.isFocusable();
        SearchKeyboard keyboard = this.keyboard;
        // Only focusable children that have no listener get one, so a listener set elsewhere is
        // kept and a re-attached view is not reassigned.
        if (isFocusable && view.getOnFocusChangeListener() == null) {
            view.setOnFocusChangeListener(keyboard.focusChangeListener);
        }
    }

    @Override  // androidx.recyclerview.widget.RecyclerView$OnChildAttachStateChangeListener
    public final void onChildViewDetachedFromWindow(View view) {
    }
}
