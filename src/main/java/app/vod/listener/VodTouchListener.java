/*
 * Touch listener on the player area that hides the series and options panels on every touch event
 * and, while the screen is locked, swallows the touch.
 */
package app.vod.listener;

import com.priletec.shiguang.player.controller.VodControllerOriginal;

public final class VodTouchListener implements android.view.View.OnTouchListener {

    public final VodControllerOriginal controller;

    public VodTouchListener(VodControllerOriginal controller) {
        this.controller = controller;
    }

    @Override
    public final boolean onTouch(android.view.View view, android.view.MotionEvent event) {
        controller.seriesPanel.setVisibility(android.view.View.GONE);
        controller.optionsPanel.setVisibility(android.view.View.GONE);
        // With the screen locked in full screen, each finger lift toggles the lock bar: a visible
        // bar is hidden, and otherwise refreshMiddleControls runs.
        if (controller.screenLocked && ((playerview.PlayerWrapper)controller.a.player).isFullScreen() &&
                event.getAction() == android.view.MotionEvent.ACTION_UP) {
            if (controller.lockBar.getVisibility() == android.view.View.VISIBLE) {
                controller.lockBar.setVisibility(android.view.View.GONE);
            } else {
                VodControllerOriginal.refreshMiddleControls(controller);
            }
        }

        // Returning true while locked consumes the event, so the view's own touch handling does
        // not run.
        if (controller.screenLocked) return true;

        return false;
    }
}
