/*
 * Runs when the comment popup closes. It hides the controller's coverView mask if it exists and
 * sets the background alpha back to 1.0.
 */
package app.vod.list;

import android.view.View;
import android.widget.PopupWindow;

public final class PopupDismissListener implements PopupWindow.OnDismissListener {
   public final VideoPlayController popup;

   public PopupDismissListener(VideoPlayController popup) {
      this.popup = popup;
   }

   @Override
   public final void onDismiss() {
      View maskView = this.popup.coverView;
      if (maskView != null) {
         maskView.setVisibility(View.GONE);
      }

      this.popup.setBackgroundAlpha(1.0F);
   }
}
