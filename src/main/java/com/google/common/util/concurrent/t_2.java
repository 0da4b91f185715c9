/*
 * A Runnable that holds a fragment and its player. It is posted so that play starts later, and its
 * checks run at that moment, not when it is posted.
 */
package com.google.common.util.concurrent;

import androidx.media3.exoplayer.ExoPlayer;

import app.ui.ShortVodFragment;

/**
 * Starts the short video that scrolled into place, posted by ShortVodFragment once its player is
 * ready; nothing plays while the fragment is hidden or when the pool has no player for the item.
 */
public final class t_2 implements Runnable {
    public final ShortVodFragment fragment;
    public final ExoPlayer player;

    public t_2(ShortVodFragment fragment, ExoPlayer player) {
        this.fragment = fragment;
        this.player = player;
    }

    @Override
    public void run() {
        // isAdded and isVisible cover a fragment that was detached or hidden after the post.
        if (player != null && fragment.isAdded() && fragment.isVisible()) {
            player.play();
        }
    }
}
