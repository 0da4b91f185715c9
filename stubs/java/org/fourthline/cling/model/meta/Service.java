/*
 * Stand-in for Cling's org.fourthline.cling.model.meta.Service (Cling is not served here): a
 * service of a device, by type. getAction() names an action; the device answers whether it
 * knows it.
 */
package org.fourthline.cling.model.meta;

import org.fourthline.cling.model.types.ServiceType;

public class Service {
    private final ServiceType serviceType;
    Device device;

    public Service(ServiceType serviceType) {
        this.serviceType = serviceType;
    }

    public ServiceType getServiceType() {
        return serviceType;
    }

    public Device getDevice() {
        return device;
    }

    /**
     * Cling gives null for a name the service does not declare; here every name gives a new
     * Action.
     */
    public Action getAction(String name) {
        return new Action(name, this);
    }
}
