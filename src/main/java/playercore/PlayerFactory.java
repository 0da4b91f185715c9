/*
 * Narrows DKPlayer's generic factory to AbstractMediaPlayer, so every player it builds follows the
 * app's contract.
 */
package playercore;

import android.content.Context;

/**
 * Builds the app's players; a DKPlayer player factory, so a video view takes it with
 * setPlayerFactory.
 */
public abstract class PlayerFactory extends xyz.doikki.videoplayer.player.PlayerFactory<AbstractMediaPlayer> {

    @Override
    public abstract AbstractMediaPlayer createPlayer(Context context);
}
