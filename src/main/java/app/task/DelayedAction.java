/*
 * Runs one action chosen by kind, casting host to the type that kind expects; any other kind does
 * nothing.
 */
package app.task;

import app.ui.ShortVodFragment;
import app.ui.ShortVodListObserver;

/**
 * A deferred action on a host, told apart by kind. Kind 23: once a new page of short videos is
 * laid out, the visible one starts playing.
 */
public final class DelayedAction implements Runnable {
    public final Object host;
    public final int kind;

    public DelayedAction(Object host, int kind) {
        this.host = host;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 23: {
                // Kind 23 needs a ShortVodListObserver host; the fragment is reached through it,
                // and its list is passed to playVisibleItem.
                ShortVodFragment fragment = ((ShortVodListObserver) host).fragment;
                ShortVodFragment.playVisibleItem(fragment, fragment.rvShortVod);
                return;
            }
            default:
                return;
        }
    }
}
