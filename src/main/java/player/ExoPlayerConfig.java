/*
 * Process-wide holder for the HTTP settings shared by every ExoMediaPlayer: the user agent, an
 * OkHttp client and two data source factories. mediaDataSourceFactory keeps the direct factory,
 * while dataSourceFactory may be replaced by setProxy and is copied back from it by
 * ExoMediaPlayer.init.
 */
package player;

import android.content.Context;

import androidx.media3.common.util.Util;

import datasource.OkHttpDataSourceFactory;

import java.net.InetSocketAddress;
import java.net.Proxy;

import okhttp3.OkHttpClient;

public final class ExoPlayerConfig {
    public static volatile ExoPlayerConfig instance;
    public final String userAgent;
    public final Context context;
    public OkHttpDataSourceFactory dataSourceFactory;
    public OkHttpDataSourceFactory mediaDataSourceFactory;

    public OkHttpClient okHttpClient = null;

    public ExoPlayerConfig(Context context) {
        this.context = context.getApplicationContext();
        this.userAgent = Util.getUserAgent(this.context, this.context.getApplicationInfo().name);
    }

    /**
     * Double-checked locking on the volatile field creates one instance; only the first caller's
     * context is used.
     */
    public static ExoPlayerConfig getInstance(Context context) {
        if (instance == null) {
            synchronized(ExoPlayerConfig.class) {
                if (instance == null) {
                    instance = new ExoPlayerConfig(context);
                }
            }
        }
        return instance;
    }

    /**
     * Derives the client from okHttpClient through newBuilder, so it must be non-null and its
     * other settings carry over. Only dataSourceFactory is replaced; mediaDataSourceFactory stays
     * direct.
     */
    public void setProxy(int proxyPort, String proxyHost) {

        Proxy proxy = new Proxy(Proxy.Type.SOCKS, new InetSocketAddress(proxyHost, proxyPort));
        OkHttpClient okHttpClient = this.okHttpClient.newBuilder().proxy(proxy).build();
        OkHttpDataSourceFactory dataSourceFactory = new OkHttpDataSourceFactory(okHttpClient);
        dataSourceFactory.userAgent = userAgent;
        this.dataSourceFactory = dataSourceFactory;
    }
}
