/*
 * Fills a dialog's view through four chained default names. An implementation that overrides
 * bindView or bind skips the later names unless it calls them itself.
 */
package dialog;

import android.view.View;

/**
 * Fills a dialog's inflated layout. The dialog calls {@link #bindView}; each default hands on to
 * the next name, so whichever one an implementation overrides is the one that runs.
 */
public interface AdViewBinder {

    default void bindView(AdDialog dialog, View view) {
        bind(dialog, view);
    }

    default void bind(AdDialog dialog, View view) {
        onShowDialog(dialog, view);
    }

    default void onShowDialog(AdDialog dialog, View view) {
        onBindDialogView(dialog, view);
    }

    default void onBindDialogView(AdDialog dialog, View view) {
    }
}
