/*
 * Passes playback messages to one listener synchronously, on the calling thread. It also keeps a
 * pool of released messages for reuse.
 */
package frames;

import java.util.ArrayDeque;

/**
 * Hands due playback messages to a listener (message 1 of PlayerMessageHandler); messages that
 * are done with go back to {@link #manager} for reuse (message 2).
 */
public class PlaybackDispatcher {

    public interface Listener {
        void onMessage(PlaybackMessage message);
    }

    /**
     * Keeps released messages so they can be reused.
     */
    public static class Manager {
        public final ArrayDeque<PlaybackMessage> released = new ArrayDeque<>();

        /**
         * Clears the payload so a pooled message holds no reference to its old data. index and
         * targetTime are final and keep their old values.
         */
        public void release(PlaybackMessage message) {
            message.payload = null;
            released.add(message);
        }
    }

    public final Manager manager = new Manager();
    public final Listener listener;

    public PlaybackDispatcher(Listener listener) {
        this.listener = listener;
    }

    public void dispatch(PlaybackMessage message) {
        listener.onMessage(message);
    }
}
