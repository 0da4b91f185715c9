/*
 * Plain holder whose fields start as false, false and null until code sets them.
 */
package state;

/**
 * Load state of a lazily set-up part: whether it may load, whether it has, and the error that
 * stopped it (null when none).
 */
public final class LoadState {
    public boolean enabled;
    public boolean loaded;
    public Throwable error;
}
