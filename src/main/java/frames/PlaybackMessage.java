/*
 * A timed playback item with a fixed index and due time, and a payload that the pool clears on
 * release.
 */
package frames;

/**
 * One timed message of a playback (e.g. a frame that is due): what it carries and when it is due.
 */
public class PlaybackMessage {
    public final int index;
    public final long targetTime;
    public Object payload;

    public PlaybackMessage(int index, long targetTime, Object payload) {
        this.index = index;
        this.targetTime = targetTime;
        this.payload = payload;
    }
}
