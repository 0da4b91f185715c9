/*
 * Stand-in for a DLNA media renderer on the local network (a TV or box the app casts to). There
 * is no UPnP network here: this one in-process device answers discovery and records what it was
 * told to play (URI, title, transport state); it plays nothing.
 */
package dlna.device;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.fourthline.cling.model.meta.Device;
import org.fourthline.cling.model.meta.DeviceDetails;
import org.fourthline.cling.model.types.DeviceType;
import org.fourthline.cling.support.lastchange.EventedValue;

public final class StandInRenderer {
    public static final StandInRenderer INSTANCE = new StandInRenderer("Stand-in Renderer");

    public final Device device;
    public String currentUri;
    public String currentTitle;
    /** UPnP AVTransport state: NO_MEDIA_PRESENT, STOPPED or PLAYING. */
    public String transportState = "NO_MEDIA_PRESENT";
    /** Every URI it was told to play, in order. */
    public final List<String> playedUris = new ArrayList<>();

    public StandInRenderer(String friendlyName) {
        URL base;
        try {
            base = new URL("http://127.0.0.1:49152/");
        } catch (MalformedURLException e) {
            throw new IllegalStateException(e);
        }
        device = new Device(new DeviceType("schemas-upnp-org", "MediaRenderer", 1),
                new DeviceDetails(base, friendlyName, "0001", "000000000000"));
    }

    public static StandInRenderer find(Device device) {
        return INSTANCE.device == device ? INSTANCE : null;
    }

    /** AVTransport SetAVTransportURI. */
    public synchronized void setTransportUri(String uri, String title) {
        currentUri = uri;
        currentTitle = title;
        transportState = "STOPPED";
    }

    /** AVTransport Play. */
    public synchronized void play() {
        if (currentUri == null) {
            throw new IllegalStateException("no media set");
        }
        playedUris.add(currentUri);
        transportState = "PLAYING";
    }

    /** AVTransport Stop. */
    public synchronized void stop() {
        if (currentUri != null) {
            transportState = "STOPPED";
        }
    }

    /** The evented TransportState value a renderer sends when its state changes. */
    public EventedValue<String> transportStateEvent() {
        return new TransportState(transportState);
    }

    public static final class TransportState extends EventedValue<String> {
        public TransportState(String value) {
            super(value);
        }
    }
}
