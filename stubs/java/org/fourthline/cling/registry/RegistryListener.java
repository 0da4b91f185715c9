/*
 * Stand-in for Cling's org.fourthline.cling.registry.RegistryListener (Cling is not served
 * here). Only the callbacks the app overrides: a remote device added to or removed from the
 * registry.
 */
package org.fourthline.cling.registry;

import org.fourthline.cling.model.meta.RemoteDevice;

public interface RegistryListener {

    void remoteDeviceAdded(Registry registry, RemoteDevice device);

    void remoteDeviceRemoved(Registry registry, RemoteDevice device);
}
