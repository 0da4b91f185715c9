/*
 * A callback pair for UPnP discovery that receives the cling Device when one is added and when one
 * is removed.
 */
package upnp;

import org.fourthline.cling.model.meta.Device;

public interface DeviceListener {
    void onDeviceAdded(Device device);

    void onDeviceRemoved(Device device);
}
