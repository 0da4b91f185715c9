/*
 * Swallows long presses on a bottom-menu item; item is kept for callers, but onLongClick never
 * reads it.
 */
package app.ui.listener;

import android.view.View;

/**
 * Long press on a bottom-menu item (0 home, 1 short, 2 live, 3 game, 4 mine): consumed, so the
 * item shows no tooltip.
 */
public final class MenuLongPressListener implements View.OnLongClickListener {
    public final int item;

    public MenuLongPressListener(int item) {
        this.item = item;
    }

    @Override
    public boolean onLongClick(View view) {
        // Returning true marks the long press as handled, so no default tooltip appears.
        return true;
    }
}
