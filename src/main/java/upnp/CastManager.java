/*
 * Registry events from Cling's threads are moved to the main thread, where a device list is kept
 * and replayed to new listeners. Bind and unbind count users, creating the UPnP service at the
 * first and shutting it down at the last. Controllers sit in a map guarded by the INSTANCE
 * monitor.
 */
package upnp;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import app.cast.CastController;
import app.cast.OnDeviceActionListener;

import org.fourthline.cling.UpnpService;
import org.fourthline.cling.UpnpServiceImpl;
import org.fourthline.cling.model.meta.Device;
import org.fourthline.cling.model.meta.RemoteDevice;
import org.fourthline.cling.model.types.ServiceType;
import org.fourthline.cling.registry.DefaultRegistryListener;
import org.fourthline.cling.registry.Registry;

/**
 * The DLNA control point: a Cling UPnP service that finds media renderers, tells device listeners
 * about those it can cast to (with an AVTransport service) and keeps one controller per connected
 * device. Discovery runs while at least one screen has it bound.
 */
public final class CastManager {
    /**
     * The registry listener checks only this type; a device without it is never listed.
     */
    public static final ServiceType firstServiceType = new ServiceType("schemas-upnp-org", "AVTransport", 1);
    public static final ServiceType secondServiceType = new ServiceType("schemas-upnp-org", "RenderingControl", 1);
    public static final ServiceType thirdServiceType = new ServiceType("schemas-upnp-org", "ConnectionManager", 1);
    public static final ServiceType fourthServiceType = new ServiceType("schemas-upnp-org", "ContentDirectory", 1);

    public static final CastManager INSTANCE = new CastManager();
    public static final CastManager instance = INSTANCE;

    /**
     * Copy-on-write, so a listener may unregister inside a callback without breaking the
     * delivering loop.
     */
    public final List<DeviceListener> listeners = new CopyOnWriteArrayList<>();
    /**
     * Filled by added on the main thread; loops over it use copies because removed deletes
     * entries.
     */
    public final List<Device> devices = new ArrayList<>();
    /**
     * Guarded by the INSTANCE monitor; a later createController for a device replaces the earlier
     * entry.
     */
    public final Map<Device, CastController> controllers = new HashMap<>();
    /**
     * Volatile because search and added read it without the lock that bind and unbind hold.
     */
    public volatile UpnpService upnpService;
    public int bindCount;

    /**
     * Hears the registry on Cling's threads and tells the device listeners on the main thread.
     */
    private final DefaultRegistryListener registryListener = new DefaultRegistryListener() {
        @Override
        public void remoteDeviceAdded(Registry registry, RemoteDevice device) {
            if (device.findService(firstServiceType) != null) {
                onMain(() -> added(device));
            }
        }

        @Override
        public void remoteDeviceRemoved(Registry registry, RemoteDevice device) {
            onMain(() -> removed(device));
        }
    };

    private CastManager() {
    }

    public synchronized void bind(Context context) {
        // Only the call finding 0 creates the service: two binds give a count of 2 and one
        // service.
        if (bindCount++ == 0) {
            upnpService = new UpnpServiceImpl(new UpnpServiceConfig(0), registryListener);
        }
    }

    /**
     * The last unbind stops discovery and forgets the devices found.
     */
    public synchronized void unbind(Context context) {
        // A count of 0 returns, so extra unbinds never go negative; from 2 it drops to 1 and
        // returns, and only reaching 0 goes on.
        if (bindCount == 0 || --bindCount > 0) {
            return;
        }
        upnpService.shutdown();
        // Cleared before devices are dropped, so added ignores adds already posted from Cling and
        // none reappears after shutdown.
        upnpService = null;
        for (Device device : new ArrayList<>(devices)) {
            removed(device);
        }
    }

    private static void onMain(Runnable action) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            action.run();
        } else {
            new Handler(Looper.getMainLooper()).post(action);
        }
    }

    private void added(Device device) {
        // A repeated add event, or one arriving after the last unbind, changes nothing.
        if (upnpService != null && !devices.contains(device)) {
            devices.add(device);
            for (DeviceListener listener : listeners) {
                listener.onDeviceAdded(device);
            }
        }
    }

    private void removed(Device device) {
        // Only a listed device is announced as removed, so removals of devices without AVTransport
        // stay silent.
        if (devices.remove(device)) {
            for (DeviceListener listener : listeners) {
                listener.onDeviceRemoved(device);
            }
        }
    }

    /**
     * Tells the listener about the devices already found, then about later ones.
     */
    public void registerDeviceListener(DeviceListener listener) {
        listeners.add(listener);
        for (Device device : new ArrayList<>(devices)) {
            listener.onDeviceAdded(device);
        }
    }

    public void unregisterDeviceListener(DeviceListener listener) {
        listeners.remove(listener);
    }

    /**
     * Searches for renderers offering the service types the configuration allows.
     */
    public void search() {
        // Read once, so an unbind clearing the field between the check and the call cannot cause a
        // null dereference.
        UpnpService service = upnpService;
        if (service != null) {
            service.getControlPoint().search();
        }
    }

    /**
     * Connects to the device; the listener hears onConnected afterwards on the main thread (the
     * caller keeps the controller first, as with a real control point).
     */
    public static CastController createController(Device device, OnDeviceActionListener listener) {
        CastController controller = new CastController(device, listener);
        synchronized (INSTANCE) {
            INSTANCE.controllers.put(device, controller);
        }
        // Posted even on the main thread, so onConnected always follows the return of the
        // controller.
        new Handler(Looper.getMainLooper()).post(() -> {
            boolean current;
            synchronized (INSTANCE) {
                // A disconnect, release or newer controller for the device before this runs skips
                // onConnected.
                current = INSTANCE.controllers.get(device) == controller;
            }
            if (current) {
                listener.onConnected(device);
            }
        });
        return controller;
    }

    /**
     * Stops the device and tells its listener it is disconnected.
     */
    public static void disconnect(Device device) {
        CastController controller;
        synchronized (INSTANCE) {
            // Removed under the lock but stopped and notified outside it, so listener code never
            // runs holding the monitor.
            controller = INSTANCE.controllers.remove(device);
        }
        if (controller != null) {
            controller.stop();
            if (controller.listener != null) {
                controller.listener.onDisconnected(device);
            }
        }
    }

    /**
     * Drops the device's controller without telling its listener.
     */
    public static void release(Device device) {
        CastController controller;
        synchronized (INSTANCE) {
            controller = INSTANCE.controllers.remove(device);
        }
        if (controller != null) {
            controller.stop();
        }
    }
}
