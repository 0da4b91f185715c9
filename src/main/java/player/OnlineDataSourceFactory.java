/*
 * media3 calls createDataSource each time it needs a DataSource. Each call builds a
 * DefaultDataSource.Factory, which serves file, asset and content URIs itself and sends HTTP(S) to
 * the given upstream factory. The result is wrapped in a TrackingDataSource.
 */
package player;

import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.DefaultDataSource;

import settings.PlayerSettings;

/**
 * Data sources for an ExoMediaPlayer: each load reads through a new TrackingDataSource over the
 * player's current HTTP factory (the proxied one after a proxy retry), or over the plain
 * DefaultDataSource for a local video.
 */
public final class OnlineDataSourceFactory implements DataSource.Factory {
    public final ExoMediaPlayer player;

    public OnlineDataSourceFactory(ExoMediaPlayer player) {
        this.player = player;
    }

    @Override
    public DataSource createDataSource() {
        ExoPlayerConfig config = player.configHolder;
        DefaultDataSource.Factory factory;
        // A local video, a missing config, or a config without an HTTP factory all fall back to
        // DefaultDataSource's own HTTP stack.
        if (PlayerSettings.isLocalVideo || config == null || config.dataSourceFactory == null) {
            factory = new DefaultDataSource.Factory(player.context);
        } else {
            factory = new DefaultDataSource.Factory(player.context, config.dataSourceFactory);
        }
        TrackingDataSource source = new TrackingDataSource(factory.createDataSource());
        // Copies the last recorded position in seconds from the player's current tracking source,
        // so the new source starts with that value instead of 0.
        if (player.trackingDataSource != null) {
            source.positionSeconds = player.trackingDataSource.positionSeconds;
        }
        return source;
    }
}
