package sdk.observer;

import android.database.ContentObserver;
import android.util.Log;

/**
 * Content observer that forwards changes to the identifier id client.
 */
public final class IdentifierObserver extends ContentObserver {

    public final IdentifierIdClient owner;

    public final int identifierId;

    /**
     * @param client the client notified on changes
     * @param id     the identifier id passed on each change
     */
    public IdentifierObserver(IdentifierIdClient client, int id) {
        // With no Handler, onChange runs on whichever thread delivers the change notification.
        super(null);
        this.owner = client;
        this.identifierId = id;
    }

    @Override
    public final void onChange(boolean selfChange) {
        IdentifierIdClient client = this.owner;
        // Only the owner's presence is checked; the notification itself goes through the static
        // method with this observer's id.
        if (client != null) {
            IdentifierIdClient.notifyIdentifierChanged(this.identifierId);
        } else {
            Log.e("VMS_SDK_Observer", "mIdentifierIdClient is null");
        }
    }
}
