/*
 * Lets callers show, cancel and set a toast's text, view, duration, position and margins the same
 * way, whichever kind shows it.
 */
package toast;

import android.view.View;

/**
 * One toast, whatever shows it: a system toast or a window added to a screen.
 */
public interface ToastApi {
    void show();

    void cancel();

    void setText(CharSequence text);

    void setView(View view);

    void setDuration(int duration);

    void setGravity(int gravity, int xOffset, int yOffset);

    void setMargin(float horizontalMargin, float verticalMargin);
}
