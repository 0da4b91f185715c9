/*
 * A pass-through DataSource: every call goes to upstream, and only open and read touch the
 * counters. bytesRead restarts at 0 on each open and grows by each positive read, so it covers the
 * current open span only. positionSeconds is never changed by this class; OnlineDataSourceFactory
 * copies it from one instance into the next.
 */
package player;

import android.net.Uri;

import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.DataSpec;
import androidx.media3.datasource.TransferListener;

import java.io.IOException;
import java.util.List;
import java.util.Map;

/**
 * Reads through another data source and keeps the playback position (in whole seconds) the
 * player last jumped to, and the bytes read since the last open.
 */
public final class TrackingDataSource implements DataSource {
    public final DataSource upstream;
    /**
     * Position in seconds after the last seek or discontinuity.
     */
    public long positionSeconds;
    public long bytesRead;

    public TrackingDataSource(DataSource upstream) {
        this.upstream = upstream;
    }

    @Override
    public void addTransferListener(TransferListener transferListener) {
        upstream.addTransferListener(transferListener);
    }

    @Override
    public long open(DataSpec dataSpec) throws IOException {
        // The count is reset before the upstream open, so a failed open still leaves it at 0.
        bytesRead = 0;
        return upstream.open(dataSpec);
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws IOException {
        int read = upstream.read(buffer, offset, length);
        // End of input (C.RESULT_END_OF_INPUT, -1) and zero-length reads add nothing.
        if (read > 0) {
            bytesRead += read;
        }
        return read;
    }

    @Override
    public Uri getUri() {
        return upstream.getUri();
    }

    @Override
    public Map<String, List<String>> getResponseHeaders() {
        return upstream.getResponseHeaders();
    }

    @Override
    public void close() throws IOException {
        upstream.close();
    }
}
