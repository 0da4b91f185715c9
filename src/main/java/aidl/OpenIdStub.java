/*
 * Marks a Binder as the service side of the interface named by DESCRIPTOR.
 */
package aidl;

import android.os.Binder;
import android.os.IBinder;

/**
 * The service side of the open-id interface; {@link #CODE} is the transaction that asks for an id.
 */
public abstract class OpenIdStub extends Binder implements OpenIdService {
    public static final String DESCRIPTOR = "com.heytap.openid.IOpenID";
    public static final int CODE = IBinder.FIRST_CALL_TRANSACTION;

    public OpenIdStub() {
        // Registering under DESCRIPTOR lets a queryLocalInterface call for it in the same process
        // get this object instead of a proxy.
        attachInterface(this, DESCRIPTOR);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }
}
