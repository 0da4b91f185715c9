/*
 * Stand-in for Cling's org.fourthline.cling.model.meta.DeviceDetails (Cling is not served here).
 * Only the getters the app calls: friendly name, base URL, UPC and serial number.
 */
package org.fourthline.cling.model.meta;

import java.net.URL;

public class DeviceDetails {
    private final URL baseURL;
    private final String friendlyName;
    private final String serialNumber;
    private final String upc;

    public DeviceDetails(URL baseURL, String friendlyName, String serialNumber, String upc) {
        this.baseURL = baseURL;
        this.friendlyName = friendlyName;
        this.serialNumber = serialNumber;
        this.upc = upc;
    }

    public URL getBaseURL() {
        return baseURL;
    }

    public String getFriendlyName() {
        return friendlyName;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public String getUpc() {
        return upc;
    }
}
