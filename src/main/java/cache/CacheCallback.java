package cache;

/**
 * A helper taking part in writing the image cache (encoders, key updaters, pools); it marks the
 * shared callback object that the image loader hands these roles to.
 */
public interface CacheCallback {
}
