/*
 * Animator listener that runs once an animation finishes. It hides the title, subtitle and their
 * container, sets the FunGameView's D to 1 and asks the view to redraw.
 */
package app.refresh;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.header.fungame.FunGameView;

public final class FunGameEndListener extends AnimatorListenerAdapter {

    public final FunGameView funGameView;
    public final TextView titleView;
    public final TextView subtitleView;
    public final RelativeLayout container;

    public FunGameEndListener(FunGameView funGameView, TextView titleView, TextView subtitleView, RelativeLayout container) {
        this.funGameView = funGameView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.container = container;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // GONE, rather than INVISIBLE, makes the hidden views give up their layout space as well.
        titleView.setVisibility(View.GONE);
        subtitleView.setVisibility(View.GONE);
        container.setVisibility(View.GONE);
        funGameView.D = 1;
        // postInvalidate may be called from any thread, unlike invalidate, which must run on the
        // UI thread.
        funGameView.postInvalidate();
    }
}
