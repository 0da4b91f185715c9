/*
 * Sends media to one DLNA renderer in two chained UPnP actions: SetAVTransportURI with the URL and
 * a DIDL-Lite description, and Play only after that action succeeds. Both actions run through the
 * control point of CastManager.INSTANCE.upnpService, against the device's service of type
 * CastManager.firstServiceType. Every path of startCast ends in one onSuccess or onFailure call on
 * the caller's CastResultListener. stop sends Stop along the same path and only logs a failure.
 */
package app.cast;

import android.text.TextUtils;
import android.util.Log;

import org.fourthline.cling.UpnpService;
import org.fourthline.cling.controlpoint.ControlPoint;
import org.fourthline.cling.model.action.ActionInvocation;
import org.fourthline.cling.model.message.UpnpResponse;
import org.fourthline.cling.model.meta.Device;
import org.fourthline.cling.model.meta.Service;
import org.fourthline.cling.support.avtransport.callback.Play;
import org.fourthline.cling.support.avtransport.callback.SetAVTransportURI;
import org.fourthline.cling.support.avtransport.callback.Stop;

import cast.CastResultListener;
import upnp.CastManager;

/**
 * Controls playback on one connected renderer through the control point and the device's
 * AVTransport service: sets the media URI with its title and plays it, or stops it.
 */
public class CastController {
    public final Device device;
    public final OnDeviceActionListener listener;

    public CastController(Device device, OnDeviceActionListener listener) {
        this.device = device;
        this.listener = listener;
    }

    public void startCast(String url, String title, CastResultListener result) {
        UpnpService upnpService = CastManager.INSTANCE.upnpService;
        Service service = device.findService(CastManager.firstServiceType);
        // A stopped UPnP service, or a device without that service, fails at once, before any
        // network action.
        if (upnpService == null || service == null) {
            result.onFailure("device not reachable");
            return;
        }
        ControlPoint controlPoint = upnpService.getControlPoint();
        // ControlPoint.execute returns before the action completes, and the overridden callbacks
        // are called later by cling.
        controlPoint.execute(new SetAVTransportURI(service, url, metadata(url, title)) {
            @Override
            public void success(ActionInvocation invocation) {
                // Play is chained inside the URI's success, so a renderer that refused the URI is
                // never told to play.
                controlPoint.execute(new Play(service) {
                    @Override
                    public void success(ActionInvocation invocation) {
                        result.onSuccess();
                    }

                    @Override
                    public void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {
                        result.onFailure(defaultMsg);
                    }
                });
            }

            @Override
            public void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {
                result.onFailure(defaultMsg);
            }
        });
    }

    /**
     * cast makes the same call as startCast.
     */
    public void cast(String url, String title, CastResultListener result) {
        startCast(url, title, result);
    }

    public void stop() {
        UpnpService upnpService = CastManager.INSTANCE.upnpService;
        Service service = device.findService(CastManager.firstServiceType);
        // Without a service there is nothing to stop, so it returns silently.
        if (upnpService == null || service == null) {
            return;
        }
        // Only failure is overridden, and nothing is reported to the caller either way.
        upnpService.getControlPoint().execute(new Stop(service) {
            @Override
            public void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {
                Log.d("DLNACastManager", "stop: " + defaultMsg);
            }
        });
    }

    /**
     * The DIDL-Lite item sent with the URI, from which the renderer shows the title.
     */
    private static String metadata(String url, String title) {
        // Title and URL are HTML-escaped so that characters such as & or < keep the XML well
        // formed; for example "Tom & Jerry" is sent as Tom &amp; Jerry. String.valueOf turns a
        // null title into the text "null" instead of failing.
        return "<DIDL-Lite xmlns=\"urn:schemas-upnp-org:metadata-1-0/DIDL-Lite/\""
                + " xmlns:dc=\"http://purl.org/dc/elements/1.1/\" xmlns:upnp=\"urn:schemas-upnp-org:metadata-1-0/upnp/\">"
                + "<item id=\"0\" parentID=\"-1\" restricted=\"1\"><dc:title>" + TextUtils.htmlEncode(String.valueOf(title))
                + "</dc:title><upnp:class>object.item.videoItem</upnp:class><res protocolInfo=\"http-get:*:*:*\">"
                + TextUtils.htmlEncode(String.valueOf(url)) + "</res></item></DIDL-Lite>";
    }
}
