/*
 * Static pass-throughs to the cast manager. bind and unbind attach and detach a context, register
 * and unregister make the same calls under other names, and release hands a device back.
 */
package app.dlna;

import android.content.Context;

import org.fourthline.cling.model.meta.Device;

import upnp.CastManager;

/**
 * A screen's hold on DLNA discovery: bound while a player screen is shown.
 */
public final class DlnaManager {
    public static final DlnaManager INSTANCE = new DlnaManager();

    private DlnaManager() {
    }

    public static void bind(Context context) {
        CastManager.INSTANCE.bind(context);
    }

    public static void unbind(Context context) {
        CastManager.INSTANCE.unbind(context);
    }

    public static void register(Context context) {
        bind(context);
    }

    public static void unregister(Context context) {
        unbind(context);
    }

    /**
     * Lets go of a device this screen was casting to.
     */
    public static void release(Device device) {
        // A static call on CastManager, not on its INSTANCE.
        CastManager.release(device);
    }
}
