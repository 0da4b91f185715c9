/*
 * Turns player callbacks into one result call: player-state changes are ignored, and each
 * play-state value goes to onAdResult, which by default passes it unchanged to onResult.
 */
package ad;

import xyz.doikki.videoplayer.player.BaseVideoView;

/**
 * Playback state of an ad video: the player's state changes reach {@link #onAdResult(int)} or
 * {@link #onResult(int)}, whichever the listener overrides (-1 error, 2 prepared, ...).
 */
public interface AdResultListener extends BaseVideoView.OnStateChangeListener {

    @Override
    default void onPlayerStateChanged(int playerState) {
    }

    @Override
    default void onPlayStateChanged(int playState) {
        onAdResult(playState);
    }

    default void onAdResult(int state) {
        onResult(state);
    }

    default void onResult(int state) {
    }
}
