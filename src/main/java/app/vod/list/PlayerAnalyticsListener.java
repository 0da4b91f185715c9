/*
 * Listens to a media3 player's analytics events and logs one warning for each media load error,
 * with the URI and the exception. Every other callback keeps the interface's empty default.
 */
package app.vod.list;

import android.util.Log;

import androidx.media3.common.util.UnstableApi;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.source.LoadEventInfo;
import androidx.media3.exoplayer.source.MediaLoadData;

import java.io.IOException;

/**
 * Logs the load errors of a series player (the player itself reports and retries them).
 */
@UnstableApi
public final class PlayerAnalyticsListener implements AnalyticsListener {

    @Override
    public void onLoadError(EventTime eventTime, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData,
            IOException error, boolean wasCanceled) {
        // wasCanceled is not checked, so cancelled loads are logged as well.
        Log.w("PlayerAnalytics", "load error: " + loadEventInfo.uri + " " + error);
    }
}
