/*
 * Implements a checked-change callback that does nothing when a button toggles.
 */
package app.ui;

import android.widget.CompoundButton;

public final class CheckChangeListener implements CompoundButton.OnCheckedChangeListener {

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean checked) {
    }
}
