/*
 * Stand-in for the local network that Cling's transport (SSDP search, SOAP control) reaches; not
 * a Cling class. The devices on it are announced here: the stand-in media renderer. A search
 * reaches every device, and an action goes to the device whose service it names, which answers
 * it or refuses it (the exception).
 */
package org.fourthline.cling.transport;

import java.util.ArrayList;
import java.util.List;

import dlna.device.StandInRenderer;

import org.fourthline.cling.model.action.ActionInvocation;
import org.fourthline.cling.model.meta.Device;
import org.fourthline.cling.model.meta.RemoteDevice;

public final class LocalNetwork {
    private static final List<StandInRenderer> RENDERERS = List.of(StandInRenderer.INSTANCE);

    private LocalNetwork() {
    }

    /**
     * The devices that answer a search.
     */
    public static List<RemoteDevice> search() {
        List<RemoteDevice> found = new ArrayList<>();
        for (StandInRenderer renderer : RENDERERS) {
            found.add(renderer.device);
        }
        return found;
    }

    public static void send(ActionInvocation invocation) {
        Device device = invocation.getAction().getService().getDevice();
        for (StandInRenderer renderer : RENDERERS) {
            if (renderer.device == device) {
                renderer.answer(invocation);
                return;
            }
        }
        throw new IllegalStateException("no device at " + device.getDetails().getBaseURL());
    }
}
