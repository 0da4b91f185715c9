/*
 * Holds three ExoPlayers and a shared play speed. Each init method builds one player, and
 * getPlayer picks one by position.
 */
package app.manager;

import android.content.Context;

import androidx.media3.exoplayer.ExoPlayer;

/**
 * The three ExoPlayers of the short drama feed, used in turn: the page at position p plays in
 * player p % 3, so the pages beside the current one can be prepared ahead.
 */
public final class PlayerPool {
    public static PlayerPool instance;

    public ExoPlayer firstPlayer;
    public ExoPlayer secondPlayer;
    public ExoPlayer thirdPlayer;
    /** The play speed the feed's players use. */
    public float speed;

    public void initFirstPlayer(Context context) {
        firstPlayer = build(context);
    }

    public void initSecondPlayer(Context context) {
        secondPlayer = build(context);
    }

    public void initThirdPlayer(Context context) {
        thirdPlayer = build(context);
    }

    public ExoPlayer getPlayer(int position) {
        // floorMod keeps negative positions in range: position 4 gives 1, the second player, and
        // -1 gives 2, the third.
        switch (Math.floorMod(position, 3)) {
            case 0:
                return firstPlayer;
            case 1:
                return secondPlayer;
            default:
                return thirdPlayer;
        }
    }

    /**
     * A player built with default settings; each player field stays null until its init method has
     * run.
     */
    private static ExoPlayer build(Context context) {
        return new ExoPlayer.Builder(context).build();
    }
}
