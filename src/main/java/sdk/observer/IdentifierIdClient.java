/*
 * Keeps identifiers in a static three-slot array shared by the whole process; a change
 * notification clears one slot so that it is read again later.
 */
package sdk.observer;

/**
 * Keeps the device identifiers read from the vendor's provider (0 oaid, 1 vaid, 2 aaid); an
 * {@link IdentifierObserver} reports when one changed, so it is read afresh next time.
 */
public final class IdentifierIdClient {
    /** The identifiers read so far, by type; null until read or after a change. */
    public static final String[] cachedIds = new String[3];

    public IdentifierIdClient() {
    }

    public static void notifyIdentifierChanged(int type) {
        // A type outside 0 to 2 is ignored rather than throwing an exception.
        if (type >= 0 && type < cachedIds.length) {
            // Locks the array itself, so any code filling a slot must lock the same object to stay
            // consistent with this.
            synchronized (cachedIds) {
                cachedIds[type] = null;
            }
        }
    }
}
