/*
 * Implements the ImageSizeParser callback to start the exchange screen from the top of
 * AppManager's activity stack.
 */
package vip;

import android.app.Activity;
import android.content.Intent;

import com.priletec.shiguang.ui.activity.CupMemberExchangeActivity;

import manager.AppManager;
import parser.ImageSizeParser;

/**
 * The confirm action of the "VIP only" dialog on the detail screen: it opens the VIP exchange.
 */
public final class VipHelper implements ImageSizeParser {
    public VipHelper() {
    }

    /** Called by the dialog's confirm button: opens the VIP exchange over the newest screen. */
    @Override
    public void onConfirm() {
        // With no screen on the stack there is nothing to start from, so the tap does nothing.
        if (AppManager.activityStack.isEmpty()) {
            return;
        }
        Activity top = AppManager.activityStack.lastElement();
        top.startActivity(new Intent(top, CupMemberExchangeActivity.class));
    }
}
