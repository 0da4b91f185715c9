/*
 * Only writes a debug line naming the episode number under the tag DownloadRetry; nothing is
 * stored.
 */
package app.media;

import android.util.Log;

/**
 * Notes which episode a download retry re-queues (ImageStreamReader's retry action calls it before the task is
 * enqueued again).
 */
public final class CountListTypeToken {
    private CountListTypeToken() {
    }

    public static void trackEpisode(int episode) {
        Log.d("DownloadRetry", "episode " + episode + " queued again");
    }
}
