package app.ui;

import android.widget.PopupWindow;

import app.base.BaseFragment;
import app.sensor.SensorCallback;
import app.sensor.SensorHub;

/**
 * PopupWindow 弹窗关闭监听器 - 统一管理弹窗关闭事件
 */
public final class PopupDismissListener implements PopupWindow.OnDismissListener {
    public final SensorCallback listener;
    public final BaseFragment target;
    public final int mode;

    public PopupDismissListener(BaseFragment target, SensorCallback listener, int mode) {
        this.mode = mode;
        this.target = target;
        this.listener = listener;
    }

    @Override
    public final void onDismiss() {
        // Mode 0 means the target is a PlayFragment; any other mode casts it to
        // StudioPlayFragment, so the mode must match the target's type.
        switch (mode) {
            case 0:
                ((PlayFragment) target).setBackgroundAlpha(1.0f);
                break;
            default:
                ((StudioPlayFragment) target).setBackgroundAlpha(1.0f);
                break;
        }
        // The listener must be a PlaySensorListener, or this cast throws.
        SensorHub.manager.unregisterListener((PlaySensorListener) listener);
    }
}
