/*
 * Holds static flags with no synchronisation; since players read them only when built, a change
 * affects only players built afterwards.
 */
package settings;

/**
 * Process-wide switches the players read when they are built.
 */
public final class PlayerSettings {
    /**
     * The source is a file on this device (a download), read with DefaultDataSource.
     */
    public static boolean isLocalVideo;
    /**
     * Playback uses the FFmpeg extension renderers, without the position-tracking data source.
     */
    public static boolean isFFmpeg;

    private PlayerSettings() {
    }
}
