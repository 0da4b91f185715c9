/*
 * Builds property animators for a row view from the type and plays them with one shared duration;
 * BaseItemAdapter calls start once for each newly reached row.
 */
package app.adapter.animation;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

/**
 * How a list row appears the first time it comes on screen: 1 fades in, 2 scales in, 3 slides in
 * from the bottom, 4 from the left, 5 from the right.
 */
public class AnimationAdapter {
    public static final int ALPHA_IN = 1;
    public static final int SCALE_IN = 2;
    public static final int SLIDE_IN_BOTTOM = 3;
    public static final int SLIDE_IN_LEFT = 4;
    public static final int SLIDE_IN_RIGHT = 5;

    public final int type;
    /**
     * In milliseconds; start applies it to every animator, and it may be changed before rows
     * appear.
     */
    public long duration = 300L;

    public AnimationAdapter(int type) {
        this.type = type;
    }

    public Animator[] animators(View view) {
        switch (type) {
            case SCALE_IN:
                // Both axes grow from half size at the same time.
                return new Animator[]{ObjectAnimator.ofFloat(view, "scaleX", 0.5f, 1f),
                        ObjectAnimator.ofFloat(view, "scaleY", 0.5f, 1f)};
            case SLIDE_IN_BOTTOM:
                // Starts one measured row height below its place.
                return new Animator[]{ObjectAnimator.ofFloat(view, "translationY", view.getMeasuredHeight(), 0f)};
            case SLIDE_IN_LEFT:
                // Starts a full root-view width to the left, off screen.
                return new Animator[]{ObjectAnimator.ofFloat(view, "translationX", -view.getRootView().getWidth(), 0f)};
            case SLIDE_IN_RIGHT:
                return new Animator[]{ObjectAnimator.ofFloat(view, "translationX", view.getRootView().getWidth(), 0f)};
            // ALPHA_IN and any unknown type fade in.
            default:
                return new Animator[]{ObjectAnimator.ofFloat(view, "alpha", 0f, 1f)};
        }
    }

    /** Plays the entrance on a row's view. */
    public void start(View view) {
        for (Animator animator : animators(view)) {
            animator.setDuration(duration);
            animator.start();
        }
    }
}
