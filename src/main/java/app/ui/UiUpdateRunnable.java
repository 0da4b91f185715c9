/*
 * Sets the loading-tip text on PlayFragment or StudioPlayFragment, chosen by mode, and shows the
 * tip. It also shows or hides the progress indicator and the error image according to the two
 * flags. Because it is a Runnable, it can be posted to the main thread, where view changes must
 * run.
 */
package app.ui;

import android.view.View;

import app.base.BaseFragment;

/**
 * 更新播放页的加载提示 UI
 */
public final class UiUpdateRunnable implements Runnable {
    public final String text;
    public final BaseFragment target;
    /**
     * showPrimary controls the progress view and showSecondary the error image; false sets GONE,
     * so the hidden view takes no space.
     */
    public final boolean showPrimary;
    public final boolean showSecondary;
    /**
     * 0 means PlayFragment and any other value means StudioPlayFragment; target must be of the
     * matching type or the cast in run throws.
     */
    public final int mode;

    public UiUpdateRunnable(BaseFragment target, String text, boolean showPrimary, boolean showSecondary, int mode) {
        this.mode = mode;
        this.target = target;
        this.text = text;
        this.showPrimary = showPrimary;
        this.showSecondary = showSecondary;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                PlayFragment targetFragment = (PlayFragment) target;
                targetFragment.playLoadTip.setText(text);
                targetFragment.playLoadTip.setVisibility(View.VISIBLE);
                targetFragment.loadingBar.setVisibility(showPrimary ? View.VISIBLE : View.GONE);
                targetFragment.ivLoadError.setVisibility(showSecondary ? View.VISIBLE : View.GONE);
                break;
            default:
                StudioPlayFragment targetFragment2 = (StudioPlayFragment) target;
                targetFragment2.loadTipView.setText(text);
                targetFragment2.loadTipView.setVisibility(View.VISIBLE);
                targetFragment2.loadingProgress.setVisibility(showPrimary ? View.VISIBLE : View.GONE);
                targetFragment2.loadErrorView.setVisibility(showSecondary ? View.VISIBLE : View.GONE);
                break;
        }
    }
}
