/*
 * Stand-in for Cling's org.fourthline.cling.model.meta.RemoteDevice (Cling is not served here):
 * a device found on the network. It has no identity (UDN, descriptor URL) here: the stand-in
 * network knows a device by the object itself.
 */
package org.fourthline.cling.model.meta;

import org.fourthline.cling.model.types.DeviceType;

public class RemoteDevice extends Device {

    public RemoteDevice(DeviceType type, DeviceDetails details, Service... services) {
        super(type, details, services);
    }
}
