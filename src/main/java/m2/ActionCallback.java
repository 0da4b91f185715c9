/*
 * An implementation that overrides neither method does nothing on confirm, since clearCache is
 * empty by default.
 */
package m2;

/**
 * The action a dialog's positive button confirms (log out, finish the screen, clear the cache ...).
 * Callers run {@link #onLogoutClick()}; each default hands on to the next name, so whichever one an
 * implementation overrides is the one that runs.
 */
public interface ActionCallback {

    default void onLogoutClick() {
        clearCache();
    }

    default void clearCache() {
    }
}
