/*
 * Chooses the player implementation from the type given at construction: 0 yields an
 * ExoMediaPlayer wired to the shared ExoPlayerConfig with its retry counter at zero, and any other
 * value yields an AndroidMediaPlayer.
 */
package player;

import android.content.Context;

import playercore.AbstractMediaPlayer;
import playercore.AndroidMediaPlayer;
import playercore.PlayerFactory;

public final class ExoMediaPlayerFactory extends PlayerFactory {
    public final int playerType;

    public ExoMediaPlayerFactory(int playerType) {
        this.playerType = playerType;
    }

    @Override
    public AbstractMediaPlayer createPlayer(Context context) {
        switch(this.playerType) {
            case 0: {
                ExoMediaPlayer mediaPlayer = new ExoMediaPlayer();
                mediaPlayer.proxyIndex = 0;
                // Both branches hold the application context rather than the caller's, so the
                // player does not keep an activity alive.
                mediaPlayer.context = context.getApplicationContext();
                ExoPlayerConfig config = ExoPlayerConfig.getInstance(context);
                mediaPlayer.configHolder = config;
                return mediaPlayer;
            }
            default: {
                AndroidMediaPlayer mediaPlayer = new AndroidMediaPlayer();
                mediaPlayer.context = context.getApplicationContext();
                return mediaPlayer;
            }
        }
    }
}
