/*
 * Copies focus into the selected state of keyboard views, so a focused key also draws as selected.
 */
package app.ui.keyboard;

import android.view.View;

import com.priletec.shiguang.ui.tv.widget.SearchKeyboard;

public final class KeyboardFocusListener implements View.OnFocusChangeListener {
    public final SearchKeyboard keyboard;

    public KeyboardFocusListener(SearchKeyboard searchKeyboard) {
        this.keyboard = searchKeyboard;
    }

    @Override  // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View view, boolean hasFocus) {
        // A null view and the keyboard's excludedView keep their selected state untouched.
        if (view != null && view != this.keyboard.excludedView) {
            view.setSelected(hasFocus);
        }
    }
}
