package player;

import playercore.AbstractMediaPlayer;

/**
 * A player a {@link video.surface.VideoSurface} draws for: one of the app's media players.
 */
public abstract class VideoPlayer extends AbstractMediaPlayer {
}
