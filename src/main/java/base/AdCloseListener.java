/*
 * Removes the pause-ad banner view from its current parent when its close button is tapped.
 */
package base;

import android.view.View;
import android.view.ViewGroup;

import com.priletec.shiguang.player.controller.VodControllerOriginal;

/**
 * The close button of the pause ad banner laid over the player: takes the banner off.
 */
public final class AdCloseListener implements View.OnClickListener {
    public final VodControllerOriginal controller;
    public final View banner;
    public final int kind;

    public AdCloseListener(VodControllerOriginal controller, View banner, int kind) {
        this.controller = controller;
        this.banner = banner;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // A banner that was already taken off has no parent, and instanceof is false for null, so
        // a second tap does nothing.
        if (banner.getParent() instanceof ViewGroup) {
            ((ViewGroup) banner.getParent()).removeView(banner);
        }
    }
}
