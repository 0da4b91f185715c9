/*
 * Builds media3 data sources that fetch through one shared OkHttp client.
 */
package datasource;

import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.okhttp.OkHttpDataSource;

import okhttp3.OkHttpClient;

/** Media data over the app's OkHttp client, with the player's user agent. */
public class OkHttpDataSourceFactory implements DataSource.Factory {

    private final OkHttpClient client;
    /** User-Agent header of the media requests; OkHttp's own when null. */
    public String userAgent;

    public OkHttpDataSourceFactory(OkHttpClient client) {
        this.client = client;
    }

    @Override
    public DataSource createDataSource() {
        // A new OkHttp factory is built on every call, so a userAgent changed later applies to
        // every source created after the change.
        return new OkHttpDataSource.Factory(client).setUserAgent(userAgent).createDataSource();
    }
}
