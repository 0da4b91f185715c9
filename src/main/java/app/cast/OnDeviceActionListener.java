/*
 * Callbacks a cast screen implements to follow one renderer's connection, its evented state values
 * and the user's confirmation to stop; CastController keeps one together with its device.
 */
package app.cast;

import org.fourthline.cling.model.meta.Device;
import org.fourthline.cling.support.lastchange.EventedValue;

/**
 * Events of one cast device: connected, disconnected, a state it reported, and the user's
 * confirmation to stop casting.
 */
public interface OnDeviceActionListener {
    void onConnected(Device device);

    void onDisconnected(Device device);

    void onEventChanged(EventedValue value);

    void onConfirm();
}
