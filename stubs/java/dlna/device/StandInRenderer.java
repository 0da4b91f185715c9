/*
 * Stand-in for a DLNA media renderer on the local network (a TV or box the app casts to). There
 * is no UPnP network here: this one in-process device is announced on the Cling stand-in's
 * LocalNetwork, answers its AVTransport actions and records what it was told to play (URI, the
 * title of its DIDL-Lite metadata, transport state); it plays nothing.
 */
package dlna.device;

import java.io.StringReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.fourthline.cling.model.action.ActionInvocation;
import org.fourthline.cling.model.meta.DeviceDetails;
import org.fourthline.cling.model.meta.RemoteDevice;
import org.fourthline.cling.model.meta.Service;
import org.fourthline.cling.model.types.DeviceType;
import org.fourthline.cling.model.types.ServiceType;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public final class StandInRenderer {
    public static final StandInRenderer INSTANCE = new StandInRenderer("Stand-in Renderer");

    public final RemoteDevice device;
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
        device = new RemoteDevice(new DeviceType("schemas-upnp-org", "MediaRenderer", 1),
                new DeviceDetails(base, friendlyName, "0001", "000000000000"),
                new Service(new ServiceType("schemas-upnp-org", "AVTransport", 1)),
                new Service(new ServiceType("schemas-upnp-org", "RenderingControl", 1)),
                new Service(new ServiceType("schemas-upnp-org", "ConnectionManager", 1)));
    }

    /** Answers an action sent to its AVTransport service; an action it does not know is refused. */
    public void answer(ActionInvocation invocation) {
        // Every UPnP AVTransport action also carries an InstanceID input, but this method never
        // reads it: this renderer keeps a single state, where a real one keeps one per instance.
        String action = invocation.getAction().getName();
        if (!"AVTransport".equals(invocation.getAction().getService().getServiceType().getType())) {
            throw new IllegalArgumentException("Invalid Action " + action);
        }
        switch (action) {
            case "SetAVTransportURI":
                String metadata = (String) invocation.getInput("CurrentURIMetaData");
                setTransportUri((String) invocation.getInput("CurrentURI"), metadata == null ? null : titleOf(metadata));
                break;
            case "Play":
                play();
                break;
            case "Stop":
                stop();
                break;
            default:
                throw new IllegalArgumentException("Invalid Action " + action);
        }
    }

    /** The dc:title of DIDL-Lite metadata. */
    private static String titleOf(String metadata) {
        try {
            NodeList titles = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                    .parse(new InputSource(new StringReader(metadata))).getElementsByTagName("dc:title");
            return titles.getLength() == 0 ? null : titles.item(0).getTextContent();
        } catch (Exception e) {
            throw new IllegalArgumentException("Invalid metadata: " + e.getMessage());
        }
    }

    /** AVTransport SetAVTransportURI. */
    public synchronized void setTransportUri(String uri, String title) {
        currentUri = uri;
        currentTitle = title;
        transportState = "STOPPED";
    }

    /** AVTransport Play. */
    public synchronized void play() {
        // A real renderer answers Play without media with a UPnP error response; here this throws
        // instead, and ActionCallback turns the exception into failure() with no response.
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
}
