package tracks;

/**
 * The track helper of an ExoMediaPlayer, made once its first tracks are known.
 */
public final class TracksHelper {
}
