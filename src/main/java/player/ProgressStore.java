package player;

import xyz.doikki.videoplayer.player.ProgressManager;

/**
 * Keeps playback positions by key, so a video starts again where it stopped.
 */
public abstract class ProgressStore extends ProgressManager {
}
