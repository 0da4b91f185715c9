/*
 * Builds cache keys for saved play positions by putting a fixed prefix in front of the address;
 * keyOf is another name for progressKey.
 */
package cache;

/**
 * Keys of the play positions kept in the cache, one per played address.
 */
public final class CacheKeys {
    private static final String PROGRESS_PREFIX = "play_progress_";

    private CacheKeys() {
    }

    /** The key of the saved play position of the address. */
    public static String progressKey(String url) {
        // For example, "movie.mp4" gives "play_progress_movie.mp4".
        return PROGRESS_PREFIX + url;
    }

    public static String keyOf(String url) {
        return progressKey(url);
    }
}
