/*
 * Stand-in for androidx.media3.exoplayer.rtsp.RtspMediaSource (artifact media3-exoplayer-rtsp),
 * which no registry here serves. Only the members the app calls: Factory() and
 * Factory.createMediaSource(MediaItem). It plays nothing: preparing it reports that RTSP is not
 * available.
 */
package androidx.media3.exoplayer.rtsp;

import androidx.media3.common.MediaItem;
import androidx.media3.datasource.TransferListener;
import androidx.media3.exoplayer.source.BaseMediaSource;
import androidx.media3.exoplayer.source.MediaPeriod;
import androidx.media3.exoplayer.upstream.Allocator;

import java.io.IOException;

public final class RtspMediaSource extends BaseMediaSource {

    public static final class Factory {
        public RtspMediaSource createMediaSource(MediaItem mediaItem) {
            return new RtspMediaSource(mediaItem);
        }
    }

    private final MediaItem mediaItem;

    private RtspMediaSource(MediaItem mediaItem) {
        this.mediaItem = mediaItem;
    }

    @Override
    public MediaItem getMediaItem() {
        return mediaItem;
    }

    @Override
    protected void prepareSourceInternal(TransferListener mediaTransferListener) {
    }

    /**
     * Always throws in this stub, unlike the library's RtspMediaSource, whose version of this
     * method throws nothing.
     */
    @Override
    public void maybeThrowSourceInfoRefreshError() throws IOException {
        throw new IOException("RTSP is not available in this build");
    }

    /**
     * Throws in this stub, where the library returns a media period that streams over RTSP.
     */
    @Override
    public MediaPeriod createPeriod(MediaPeriodId id, Allocator allocator, long startPositionUs) {
        throw new UnsupportedOperationException("RTSP is not available in this build");
    }

    @Override
    public void releasePeriod(MediaPeriod mediaPeriod) {
    }

    @Override
    protected void releaseSourceInternal() {
    }
}
