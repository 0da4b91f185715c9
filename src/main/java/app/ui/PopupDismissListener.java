/*
 * Cleans up after a pop-up window shown over PlayFragment or StudioPlayFragment. On dismissal it
 * resets the background alpha of the fragment chosen by mode to fully opaque, then unregisters the
 * device listener from CastManager.
 */
package app.ui;

import android.widget.PopupWindow;

import app.base.BaseFragment;
import upnp.CastManager;
import upnp.DeviceListener;

/**
 * PopupWindow 弹窗关闭监听器 - 统一管理弹窗关闭事件
 */
public final class PopupDismissListener implements PopupWindow.OnDismissListener {
    public final DeviceListener listener;
    public final BaseFragment target;
    /**
     * 0 casts target to PlayFragment and any other value casts it to StudioPlayFragment, so the
     * mode must match the real fragment type or onDismiss throws ClassCastException.
     */
    public final int mode;

    public PopupDismissListener(BaseFragment target, DeviceListener listener, int mode) {
        this.mode = mode;
        this.target = target;
        this.listener = listener;
    }

    @Override
    public final void onDismiss() {
        switch (mode) {
            case 0:
                ((PlayFragment) target).setBackgroundAlpha(1.0f);
                break;
            default:
                ((StudioPlayFragment) target).setBackgroundAlpha(1.0f);
                break;
        }
        // The device listener stops hearing about devices once the pop-up is closed.
        CastManager.INSTANCE.unregisterDeviceListener(listener);
    }
}
