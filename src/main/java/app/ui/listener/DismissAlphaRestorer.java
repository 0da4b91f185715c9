/*
 * Restores a window to full opacity (alpha 1) when a popup is dismissed. The target and mode given
 * at construction choose how the owning window is reached. Modes 0 to 3 cast target to one of four
 * activities and use that activity's own window. Mode 4 uses the window of the activity field of a
 * CupVodSeriesPlayActivity, and modes 5 and 6 cast the owner's context to Activity. Mode 7 calls
 * PlayFragment.setWindowAlpha, and every other mode calls StudioPlayFragment.setWindowAlpha.
 */
package app.ui.listener;

import android.app.Activity;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.priletec.shiguang.ui.activity.CupAccountAndSecurityActivity;
import com.priletec.shiguang.ui.activity.CupDetailActivity;
import com.priletec.shiguang.ui.activity.CupShareActivity;
import com.priletec.shiguang.ui.activity.CupStudioDetailActivity;
import com.priletec.shiguang.ui.activity.CupVodSeriesPlayActivity;

import app.ui.CommentFragment;
import app.ui.PlayFragment;
import app.ui.SecurityPopupTarget;
import app.ui.StudioPlayFragment;

/**
 * PopupWindow 关闭时把所属窗口的 alpha 恢复为 1
 */
public final class DismissAlphaRestorer implements PopupWindow.OnDismissListener {
    /** 窗口持有者 + 编号决定 onDismiss 里怎么恢复 alpha */
    public final int mode;
    /**
     * The owner object. Its runtime type must match mode, or the cast in onDismiss throws
     * ClassCastException when the popup closes, for example mode 2 given a CupDetailActivity.
     */
    public final Object target;

    public DismissAlphaRestorer(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onDismiss() {
        switch (mode) {
            case 0: {
                CupAccountAndSecurityActivity cupAccountAndSecurityActivity = (CupAccountAndSecurityActivity) target;
                // The current LayoutParams are read, only alpha is changed, and the same object is
                // handed back through setAttributes, which is what makes the window apply the new
                // value.
                WindowManager.LayoutParams attributes = cupAccountAndSecurityActivity.getWindow().getAttributes();
                attributes.alpha = 1.0f;
                cupAccountAndSecurityActivity.getWindow().setAttributes(attributes);
                return;
            }
            case 1: {
                CupDetailActivity cupDetailActivity = (CupDetailActivity) target;
                WindowManager.LayoutParams attributes2 = cupDetailActivity.getWindow().getAttributes();
                attributes2.alpha = 1.0f;
                cupDetailActivity.getWindow().setAttributes(attributes2);
                return;
            }
            case 2: {
                CupShareActivity cupShareActivity = (CupShareActivity) target;
                WindowManager.LayoutParams attributes3 = cupShareActivity.getWindow().getAttributes();
                attributes3.alpha = 1.0f;
                cupShareActivity.getWindow().setAttributes(attributes3);
                return;
            }
            case 3: {
                CupStudioDetailActivity cupStudioDetailActivity = (CupStudioDetailActivity) target;
                WindowManager.LayoutParams attributes4 = cupStudioDetailActivity.getWindow().getAttributes();
                attributes4.alpha = 1.0f;
                cupStudioDetailActivity.getWindow().setAttributes(attributes4);
                return;
            }
            case 4: {
                CupVodSeriesPlayActivity cupVodSeriesPlayActivity = (CupVodSeriesPlayActivity) target;
                // Unlike modes 0 to 3, the window comes from the activity field of the cast object
                // rather than from the object itself.
                WindowManager.LayoutParams attributes5 = cupVodSeriesPlayActivity.activity.getWindow().getAttributes();
                attributes5.alpha = 1.0f;
                cupVodSeriesPlayActivity.activity.getWindow().setAttributes(attributes5);
                return;
            }
            case 5: {
                CommentFragment commentFragment = (CommentFragment) target;
                // Modes 5 and 6 cast the context field to Activity, so it must hold an Activity
                // instance; an application context would make the cast throw.
                WindowManager.LayoutParams attributes6 = ((Activity) commentFragment.context).getWindow().getAttributes();
                attributes6.alpha = 1.0f;
                ((Activity) commentFragment.context).getWindow().setAttributes(attributes6);
                return;
            }
            case 6: {
                SecurityPopupTarget securityPopupTarget = (SecurityPopupTarget) target;
                WindowManager.LayoutParams attributes7 = ((Activity) securityPopupTarget.context).getWindow().getAttributes();
                attributes7.alpha = 1.0f;
                ((Activity) securityPopupTarget.context).getWindow().setAttributes(attributes7);
                return;
            }
            case 7:
                ((PlayFragment) target).setWindowAlpha(1.0f);
                return;
            // Every mode above 7 and every negative mode lands here, so target must then be a
            // StudioPlayFragment.
            default:
                ((StudioPlayFragment) target).setWindowAlpha(1.0f);
                return;
        }
    }
}
