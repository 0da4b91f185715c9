package app.cast;

import dlna.device.StandInRenderer;

import org.fourthline.cling.model.meta.Device;

import cast.CastResultListener;

/**
 * Controls playback on one connected renderer: sets the media URI with its title and plays it,
 * or stops it.
 */
public class CastController {
    public final Device device;
    public final OnDeviceActionListener listener;

    public CastController(Device device, OnDeviceActionListener listener) {
        this.device = device;
        this.listener = listener;
    }

    public void startCast(String url, String title, CastResultListener result) {
        StandInRenderer renderer = StandInRenderer.find(device);
        if (renderer == null) {
            result.onFailure("device not reachable");
            return;
        }
        try {
            renderer.setTransportUri(url, title);
            renderer.play();
        } catch (RuntimeException e) {
            result.onFailure(String.valueOf(e.getMessage()));
            return;
        }
        result.onSuccess();
        if (listener != null) {
            listener.onEventChanged(renderer.transportStateEvent());
        }
    }

    public void cast(String url, String title, CastResultListener result) {
        startCast(url, title, result);
    }

    public void stop() {
        StandInRenderer renderer = StandInRenderer.find(device);
        if (renderer != null) {
            renderer.stop();
        }
    }
}
