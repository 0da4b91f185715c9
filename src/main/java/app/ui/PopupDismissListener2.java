/*
 * Every actionType, including 0, 1 and any other value, sets the page alpha back to 1f. The type
 * only records which popup the listener was made for: VodActionClickListener passes 0, 1 and 2 for
 * its introduction, episode and download popups.
 */
package app.ui;

import android.widget.PopupWindow;

/**
 * ActivityNavigator 中弹窗关闭时恢复背景透明度。
 */
public final class PopupDismissListener2 implements PopupWindow.OnDismissListener {

    public final int actionType;
    public final ActivityNavigator page;

    public PopupDismissListener2(ActivityNavigator page, int actionType) {
        this.actionType = actionType;
        this.page = page;
    }

    @Override
    public final void onDismiss() {
        switch (this.actionType) {
            case 0:
                this.page.setBackgroundAlpha(1f);
                break;
            case 1:
                this.page.setBackgroundAlpha(1f);
                break;
            default:
                this.page.setBackgroundAlpha(1f);
                break;
        }
    }
}
