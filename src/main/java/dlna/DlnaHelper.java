/*
 * Static access to the shared CastManager and its device search.
 */
package dlna;

import upnp.CastManager;

/**
 * The device search the cast pop-up starts.
 */
public final class DlnaHelper {
    public static final CastManager service = CastManager.INSTANCE;

    private DlnaHelper() {
    }

    public static void search() {
        service.search();
    }
}
