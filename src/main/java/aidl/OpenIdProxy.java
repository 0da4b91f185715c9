/*
 * Wraps a binder set by its user; asBinder returns remote, which is null until it is assigned.
 */
package aidl;

import android.os.IBinder;

/**
 * The open-id service in another process: calls go over {@link #remote}.
 */
public final class OpenIdProxy implements OpenIdService {
    public IBinder remote;

    public OpenIdProxy() {
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }
}
