/*
 * A process-wide holder of three lazily built ExoPlayers and a shared speed value. getPlayer maps
 * any page index onto one of three slots, so neighbouring pages get different players. The
 * singleton lasts until onDestroy, which releases the players that exist and clears the instance,
 * so the next getInstance builds a fresh pool.
 */
package player;

import android.content.Context;

import androidx.media3.exoplayer.ExoPlayer;

/**
 * The three ExoPlayers of the series player, used in turn by page position (p % 3), built with
 * the application context on first use.
 */
public final class PlayerPool2 {
    private static PlayerPool2 instance;

    public ExoPlayer playerA;
    public ExoPlayer playerB;
    public ExoPlayer playerC;
    /** The play speed the series' players use. */
    public float speed = 1f;
    private final Context context;

    private PlayerPool2(Context context) {
        // Only the application context is kept, so the static instance holds no Activity.
        this.context = context.getApplicationContext();
    }

    public static synchronized PlayerPool2 getInstance(Context context) {
        if (instance == null) {
            instance = new PlayerPool2(context);
        }
        return instance;
    }

    public ExoPlayer getPlayer(int position) {
        // floorMod keeps the slot in 0..2 for negative indices as well: -1 gives 2 and 4 gives 1.
        switch (Math.floorMod(position, 3)) {
            case 0:
                if (playerA == null) {
                    playerA = new ExoPlayer.Builder(context).build();
                }
                return playerA;
            case 1:
                if (playerB == null) {
                    playerB = new ExoPlayer.Builder(context).build();
                }
                return playerB;
            default:
                if (playerC == null) {
                    playerC = new ExoPlayer.Builder(context).build();
                }
                return playerC;
        }
    }

    /**
     * Releases the players and forgets the pool; the next screen gets a new one.
     */
    public void onDestroy() {
        for (ExoPlayer player : new ExoPlayer[]{playerA, playerB, playerC}) {
            if (player != null) {
                player.stop();
                player.release();
            }
        }
        playerA = playerB = playerC = null;
        // This is the same class lock that the static synchronized getInstance takes, so clearing
        // the instance cannot interleave with a getInstance call.
        synchronized (PlayerPool2.class) {
            instance = null;
        }
    }
}
