/*
 * Carries a fragment and a kind from a worker thread to the main thread. run builds the matching
 * play step and posts it to a Handler on the main looper, so the fragment is touched only on the
 * main thread.
 */
package androidx.core.content.res;

import android.os.Handler;
import android.os.Looper;

import app.ui.PlayFragment;
import app.ui.PlayRunnable;
import app.ui.PlayUrlRunnable;
import app.ui.StudioPlayFragment;

/**
 * The app's own step after a play address has arrived (run on a worker thread): hands the
 * playback to the main thread. Kind 14 plays in a PlayFragment (PlayRunnable), kind 15 in a
 * StudioPlayFragment (PlayUrlRunnable). The address is already stored on the fragment.
 */
public final class a_2 implements Runnable {
    public final Object fragment;
    public final String url;
    public final int kind;

    public a_2(PlayFragment fragment, String url, int kind) {
        this.fragment = fragment;
        this.url = url;
        this.kind = kind;
    }

    public a_2(StudioPlayFragment fragment, String url, int kind) {
        this.fragment = fragment;
        this.url = url;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Any kind other than 14 takes the StudioPlayFragment path, and the cast fails if the
        // fragment is a PlayFragment.
        Runnable play = kind == 14 ? new PlayRunnable((PlayFragment) fragment) : new PlayUrlRunnable((StudioPlayFragment) fragment);
        new Handler(Looper.getMainLooper()).post(play);
    }
}
