/*
 * Stand-in for Cling's org.fourthline.cling.UpnpServiceImpl (Cling is not served here): a UPnP
 * stack on the stand-in LocalNetwork. Its control point searches the network, and its registry
 * adds each device that advertises a service type the configuration allows (as Cling drops
 * other advertisements), telling the registry listeners once per device on the searching
 * thread; actions go to their device over the network. Cling's own threads and SSDP are not here.
 */
package org.fourthline.cling;

import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;

import org.fourthline.cling.controlpoint.ActionCallback;
import org.fourthline.cling.controlpoint.ControlPoint;
import org.fourthline.cling.model.meta.RemoteDevice;
import org.fourthline.cling.model.meta.Service;
import org.fourthline.cling.model.types.ServiceType;
import org.fourthline.cling.registry.Registry;
import org.fourthline.cling.registry.RegistryListener;
import org.fourthline.cling.transport.LocalNetwork;

public class UpnpServiceImpl implements UpnpService {
    protected final UpnpServiceConfiguration configuration;
    private final List<RegistryListener> listeners = new CopyOnWriteArrayList<>();
    /**
     * Devices stay in this set until shutdown(), so remoteDeviceRemoved() is never called; Cling's
     * registry drops a remote device whose advertisement expires and tells its listeners.
     */
    private final Set<RemoteDevice> devices = new CopyOnWriteArraySet<>();
    private final Registry registry = new Registry() { };

    private final ControlPoint controlPoint = new ControlPoint() {
        @Override
        public void search() {
            for (RemoteDevice device : LocalNetwork.search()) {
                if (isSupported(device) && devices.add(device)) {
                    for (RegistryListener listener : listeners) {
                        listener.remoteDeviceAdded(registry, device);
                    }
                }
            }
        }

        // This runs the callback on the calling thread and returns a Future that has already
        // finished; Cling's control point submits the callback to an executor and returns at once.
        @Override
        public Future execute(ActionCallback callback) {
            callback.setControlPoint(this);
            FutureTask<Object> task = new FutureTask<>(callback, null);
            task.run();
            return task;
        }
    };

    public UpnpServiceImpl(UpnpServiceConfiguration configuration, RegistryListener... registryListeners) {
        this.configuration = configuration;
        listeners.addAll(List.of(registryListeners));
    }

    /**
     * Whether the device offers a service of a type the configuration allows.
     */
    private boolean isSupported(RemoteDevice device) {
        ServiceType[] exclusive = configuration.getExclusiveServiceTypes();
        if (exclusive == null) {
            return false;
        }
        for (Service service : device.getServices()) {
            for (ServiceType type : exclusive) {
                if (service.getServiceType().implementsVersion(type)) {
                    return true;
                }
            }
        }
        return exclusive.length == 0;
    }

    @Override
    public ControlPoint getControlPoint() {
        return controlPoint;
    }

    /**
     * Forgets the devices found without telling the listeners, as Cling's registry shutdown does.
     */
    @Override
    public void shutdown() {
        listeners.clear();
        devices.clear();
    }
}
