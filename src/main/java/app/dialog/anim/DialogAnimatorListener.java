/*
 * One Animator listener serving two unrelated views, chosen by kind. With kind 0 the view is
 * hidden when the animation ends. With any other kind, each repeat updates the ProgressView's
 * fields d and f. The view passed in must match the kind, since each branch casts it without a
 * check.
 */
package app.dialog.anim;

import android.animation.Animator;

public final class DialogAnimatorListener implements Animator.AnimatorListener {
    public final android.view.View view;
    public final int kind;

    public DialogAnimatorListener(android.view.View view, int kind) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public final void onAnimationEnd(android.animation.Animator animation) {
        // Android also calls onAnimationEnd after a cancel, so a cancelled animation still hides
        // the view.
        switch (kind) {
            case 0: {
                ((com.kongzue.dialog.util.view.NotifyToastShadowView) view).setVisibility(android.view.View.GONE);
                break;
            }
            default:
                break;
        }
    }

    @Override
    public final void onAnimationRepeat(android.animation.Animator animation) {
        switch (kind) {
            case 0:
                break;
            default: {
                com.kongzue.dialog.util.view.ProgressView progressView = (com.kongzue.dialog.util.view.ProgressView) view;
                progressView.d = !progressView.d;
                // every second repeat moves the arc's start angle on by 60 degrees
                if (progressView.d) progressView.f = (progressView.f + 60.0F) % 360.0F;
                break;
            }
        }
    }

    @Override
    public final void onAnimationStart(android.animation.Animator animation) {

    }

    @Override
    public final void onAnimationCancel(android.animation.Animator animator) {

    }
}
