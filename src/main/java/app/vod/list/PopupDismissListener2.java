/*
 * Sets the controller's window alpha back to 1.0, fully opaque, whenever the popup is dismissed.
 */
package app.vod.list;

import android.widget.PopupWindow;

public final class PopupDismissListener2 implements PopupWindow.OnDismissListener {
    public final VideoPlayController controller;

    public PopupDismissListener2(VideoPlayController controller) {
        super();
        this.controller = controller;
    }

    @Override
    public void onDismiss() {
        this.controller.setWindowAlpha(1.0F);
    }
}
