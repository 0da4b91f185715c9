/*
 * Stand-in for Cling's org.fourthline.cling.registry.DefaultRegistryListener (Cling is not
 * served here): empty implementations of the RegistryListener callbacks.
 */
package org.fourthline.cling.registry;

import org.fourthline.cling.model.meta.RemoteDevice;

public class DefaultRegistryListener implements RegistryListener {

    /**
     * Both bodies are empty; Cling's forward to deviceAdded() and deviceRemoved().
     */
    @Override
    public void remoteDeviceAdded(Registry registry, RemoteDevice device) {
    }

    @Override
    public void remoteDeviceRemoved(Registry registry, RemoteDevice device) {
    }
}
