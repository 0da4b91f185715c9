/*
 * Runs one deferred action chosen by kind; only kind 5 does anything, by hiding the controller of
 * its ToastRunnable target.
 */
package androidx.activity;

import app.util.ToastRunnable;

/**
 * The app's small deferred actions, told apart by kind. Kind 5 takes down the window toast of
 * a {@link ToastRunnable} when its time is up.
 */
public final class a_2 implements Runnable {
    public final Object target;
    public final int kind;

    public a_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 5:
                ((ToastRunnable) target).controller.hide();
                return;
            default:
                return;
        }
    }
}
