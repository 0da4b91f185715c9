/*
 * Stand-in for androidx.media3.datasource.rtmp.RtmpDataSource (artifact media3-datasource-rtmp),
 * which no registry here serves. Only the members the app calls: Factory() as a
 * DataSource.Factory. Opening a source fails: RTMP is not available.
 */
package androidx.media3.datasource.rtmp;

import android.net.Uri;

import androidx.media3.datasource.BaseDataSource;
import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.DataSpec;

import java.io.IOException;

public final class RtmpDataSource extends BaseDataSource {

    public static final class Factory implements DataSource.Factory {
        @Override
        public RtmpDataSource createDataSource() {
            return new RtmpDataSource();
        }
    }

    private Uri uri;

    public RtmpDataSource() {
        super(true);
    }

    @Override
    public long open(DataSpec dataSpec) throws IOException {
        uri = dataSpec.uri;
        // Unlike media3's class, which connects to the server, open always throws, yet it keeps
        // the URI for getUri until close.
        throw new IOException("RTMP is not available in this build: " + uri);
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws IOException {
        throw new IOException("RTMP source is not open");
    }

    @Override
    public Uri getUri() {
        return uri;
    }

    @Override
    public void close() {
        uri = null;
    }
}
