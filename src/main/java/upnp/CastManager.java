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
import dlna.device.StandInRenderer;

import org.fourthline.cling.model.meta.Device;
import org.fourthline.cling.model.types.ServiceType;

/**
 * The DLNA control point: finds media renderers, tells device listeners about them and keeps one
 * controller per connected device. Discovery runs while at least one screen has it bound.
 */
public final class CastManager {
    public static final ServiceType firstServiceType = new ServiceType("schemas-upnp-org", "AVTransport", 1);
    public static final ServiceType secondServiceType = new ServiceType("schemas-upnp-org", "RenderingControl", 1);
    public static final ServiceType thirdServiceType = new ServiceType("schemas-upnp-org", "ConnectionManager", 1);
    public static final ServiceType fourthServiceType = new ServiceType("schemas-upnp-org", "ContentDirectory", 1);

    public static final CastManager INSTANCE = new CastManager();
    public static final CastManager instance = INSTANCE;

    public final List<DeviceListener> listeners = new CopyOnWriteArrayList<>();
    public final List<Device> devices = new ArrayList<>();
    public final Map<Device, CastController> controllers = new HashMap<>();
    public UpnpServiceConfig configuration;
    public int bindCount;

    private CastManager() {
    }

    public synchronized void bind(Context context) {
        if (bindCount++ == 0) {
            configuration = new UpnpServiceConfig(0);
        }
    }

    /**
     * The last unbind stops discovery and forgets the devices found.
     */
    public synchronized void unbind(Context context) {
        if (bindCount == 0 || --bindCount > 0) {
            return;
        }
        configuration = null;
        for (Device device : new ArrayList<>(devices)) {
            devices.remove(device);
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
        if (configuration == null) {
            return;
        }
        Device renderer = StandInRenderer.INSTANCE.device;
        if (devices.contains(renderer)) {
            return;
        }
        devices.add(renderer);
        for (DeviceListener listener : listeners) {
            listener.onDeviceAdded(renderer);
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
        new Handler(Looper.getMainLooper()).post(() -> {
            boolean current;
            synchronized (INSTANCE) {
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
