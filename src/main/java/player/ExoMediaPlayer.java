/*
 * Adapts a Media3 ExoPlayer to the AbstractMediaPlayer interface and turns player callbacks into
 * calls on the inherited config listener (onPrepared, onInfo, onCompletion, onError). The expected
 * order is init to build the player from Hawk and PlayerSettings options, setDataSource to build a
 * media source from the URI, then start to attach and prepare it. HTTP factories live in the
 * shared ExoPlayerConfig singleton, which onPlayerError may switch to a SOCKS-proxied client
 * before rebuilding the source and restarting. proxyIndex counts those retries so that errors
 * eventually reach the listener.
 */
package player;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.net.TrafficStats;
import android.net.Uri;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;

import androidx.media3.common.AudioAttributes;
import androidx.media3.common.C;
import androidx.media3.common.DeviceInfo;
import androidx.media3.common.MediaItem;
import androidx.media3.common.MediaMetadata;
import androidx.media3.common.Metadata;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.Player;
import androidx.media3.common.Timeline;
import androidx.media3.common.TrackSelectionParameters;
import androidx.media3.common.Tracks;
import androidx.media3.common.VideoSize;
import androidx.media3.common.text.CueGroup;
import androidx.media3.common.util.Assertions;
import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.DefaultDataSource;
import androidx.media3.datasource.rtmp.RtmpDataSource;
import androidx.media3.exoplayer.DefaultLoadControl;
import androidx.media3.exoplayer.DefaultRenderersFactory;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.dash.DashMediaSource;
import androidx.media3.exoplayer.hls.HlsMediaSource;
import androidx.media3.exoplayer.rtsp.RtspMediaSource;
import androidx.media3.exoplayer.source.BaseMediaSource;
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory;
import androidx.media3.exoplayer.source.ProgressiveMediaSource;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;

import com.priletec.shiguang.base.App;
import com.orhanobut.hawk.Hawk;

import datasource.OkHttpDataSourceFactory;

import java.util.Locale;

import network.HttpClientProvider;

import playercore.AbstractMediaPlayer;

import renderer.ExoRenderersFactory;

import settings.PlayerSettings;

import androidx.media3.ui.DefaultTrackNameProvider;

import player.PlayerHelper;

public class ExoMediaPlayer extends AbstractMediaPlayer implements Player.Listener {
    public Context context;
    public ExoPlayer player;
    public BaseMediaSource mediaSource;

    public ExoPlayerConfig configHolder;
    public DefaultTrackNameProvider tracksHelper;

    public DefaultTrackSelector trackSelector;
    public DefaultLoadControl loadControl;

    /**
     * Created only when FFmpeg is off; onPositionDiscontinuity writes the current position, in
     * whole seconds, into it.
     */
    public TrackingDataSource trackingDataSource;

    public String url;
    public ExoRenderersFactory renderersFactory;

    /**
     * Null means normal speed (getSpeed reports 1). It is kept across start so a chosen speed
     * survives a re-prepare.
     */
    public PlaybackParameters playbackParameters;
    /**
     * Set by start and cleared by the first STATE_READY or by release; while set, other state
     * changes are not reported.
     */
    public boolean startPending;

    /**
     * The factory sets it to 0. With no proxy list, 0 allows one plain retry; with a list, it is
     * the index of the next proxy entry to try.
     */
    public int proxyIndex;

    @Override
    public int getBufferedPercent() {
        return player == null ? 0 : player.getBufferedPercentage();
    }

    @Override
    public long getCurrentPosition() {
        return player == null ? 0 : player.getCurrentPosition();
    }

    @Override
    public long getDuration() {
        return player == null ? 0 : player.getDuration();
    }

    @Override
    public float getSpeed() {
        return playbackParameters != null ? playbackParameters.speed : 1f;
    }

    @Override
    public long getTcpSpeed() {
        // Returns 0 without a context or when the platform cannot count received bytes for this
        // app's uid; otherwise the figure comes from PlayerHelper.getNetSpeed.
        if (context != null) {
            int uid = App.instance.getApplicationInfo().uid;
            long total = TrafficStats.getUidRxBytes(uid);
            return total == TrafficStats.UNSUPPORTED ? 0 : PlayerHelper.getNetSpeed(context);
        } else {
            return 0;
        }
    }

    @Override
    public void init() {
        if (renderersFactory == null) renderersFactory = new ExoRenderersFactory(context);
        // Hawk setting with default 1: 0 maps to ON, 2 to OFF, and any other value, including 1,
        // to PREFER.
        int renderer = Hawk.get("exo_renderer_mode", 1);
        renderersFactory.setExtensionRendererMode(renderer == 0 ? DefaultRenderersFactory.EXTENSION_RENDERER_MODE_ON : (renderer == 2 ? DefaultRenderersFactory.EXTENSION_RENDERER_MODE_OFF : DefaultRenderersFactory.EXTENSION_RENDERER_MODE_PREFER)); // 渲染器模式
        if (trackSelector == null) trackSelector = new DefaultTrackSelector(context);
        if (loadControl == null) loadControl = new DefaultLoadControl();
        // Subtitles prefer the device locale's three-letter language code, and tunneled playback
        // is requested.
        trackSelector.setParameters(trackSelector.getParameters().buildUpon().setPreferredTextLanguage(Locale.getDefault().getISO3Language()).setTunnelingEnabled(true));
        Log.d("ExoMediaPlayer", "isLocalVideo: " + PlayerSettings.isLocalVideo);
        // Local playback reads through DefaultDataSource; otherwise the OkHttp factory uses the
        // shared client from HttpClientProvider.
        DataSource.Factory dataSourceFactory = PlayerSettings.isLocalVideo ? new DefaultDataSource.Factory(context) : new OkHttpDataSourceFactory(HttpClientProvider.getClient());
        if (!PlayerSettings.isFFmpeg) {
            // Only this branch creates trackingDataSource, and its media sources are built through
            // OnlineDataSourceFactory, which receives this player.
            trackingDataSource = new TrackingDataSource(dataSourceFactory.createDataSource());

            OnlineDataSourceFactory interceptedFactory = new OnlineDataSourceFactory(this);
            player = new ExoPlayer.Builder(context).setLoadControl(loadControl).setMediaSourceFactory(new DefaultMediaSourceFactory(interceptedFactory)).setRenderersFactory(renderersFactory).setTrackSelector(trackSelector).build();
        } else {
            player = new ExoPlayer.Builder(context).setLoadControl(loadControl).setMediaSourceFactory(new DefaultMediaSourceFactory(dataSourceFactory)).setRenderersFactory(renderersFactory).setTrackSelector(trackSelector).build();
        }
        // Playback begins as soon as a prepared source reaches the ready state, so start does not
        // need a separate resume.
        player.setPlayWhenReady(true);
        player.addListener(this);

        // drop any proxied factory left over from an earlier error retry
        configHolder.dataSourceFactory = configHolder.mediaDataSourceFactory;
    }

    @Override
    public boolean isPlaying() {
        // Buffering or ready counts as playing only while playWhenReady is set; a player paused in
        // the ready state reports false.
        if (player == null) return false;
        int state = player.getPlaybackState();
        switch (state) {
            case Player.STATE_BUFFERING:
            case Player.STATE_READY:
                return player.getPlayWhenReady();
            case Player.STATE_IDLE:
            case Player.STATE_ENDED:
            default:
                return false;
        }
    }

    @Override
    public void pause() {
        if (player == null) return;
        player.setPlayWhenReady(false);
    }

    @Override
    public void start() {
        if (player == null) return;
        if (mediaSource == null) return;
        // Speed is reapplied before prepare, and startPending is set first so the coming ready
        // transition is reported as preparation rather than as the end of buffering.
        if (playbackParameters != null) player.setPlaybackParameters(playbackParameters);
        startPending = true;
        player.setMediaSource(mediaSource);
        player.prepare();
    }

    @Override
    public void seekTo(long time) {
        if (player == null) return;
        player.seekTo(time);
    }

    @Override
    public void setDataSourceFD(AssetFileDescriptor afd) {
    }

    /**
     * Only builds the source; start must follow to play it. rtmp and rtsp sources are built
     * without configHolder's factories, so a proxy retry does not change how they load.
     */
    @Override
    public void setDataSource(String path) {
        url = path;
        Uri uri = Uri.parse(path);
        BaseMediaSource source;
        if ("rtmp".equals(uri.getScheme())) {
            source = new ProgressiveMediaSource.Factory(new RtmpDataSource.Factory()).createMediaSource(MediaItem.fromUri(uri));
        } else if ("rtsp".equals(uri.getScheme())) {
            source = new RtspMediaSource.Factory().createMediaSource(MediaItem.fromUri(uri));
        } else {
            String lowerPath = path.toLowerCase();
            int contentType;
            // Sniffs the lowercased path: "…/index.M3U8?t=1" becomes HLS, "…?type=mpd" becomes
            // DASH. The DASH test runs first, so a path with both markers is DASH, and anything
            // else is loaded as a progressive file.
            if (lowerPath.contains(".mpd") || lowerPath.contains("type=mpd")) {
                contentType = C.CONTENT_TYPE_DASH;
            } else if (lowerPath.contains("m3u8")) {
                contentType = C.CONTENT_TYPE_HLS;
            } else {
                contentType = C.CONTENT_TYPE_OTHER;
            }
            // Created lazily from the shared okHttpClient. Both fields get the same factory so the
            // unproxied one can be restored later after dataSourceFactory is replaced.
            if (configHolder.dataSourceFactory == null) {
                OkHttpDataSourceFactory httpFactory = new OkHttpDataSourceFactory(configHolder.okHttpClient);
                httpFactory.userAgent = configHolder.userAgent;
                configHolder.dataSourceFactory = httpFactory;
                configHolder.mediaDataSourceFactory = httpFactory;
            }
            // All sources go through DefaultDataSource, which reads local files itself and hands
            // network addresses to the HTTP factory.
            DefaultDataSource.Factory dataSourceFactory = new DefaultDataSource.Factory(configHolder.context, configHolder.dataSourceFactory);
            if (contentType == C.CONTENT_TYPE_DASH) {
                source = new DashMediaSource.Factory(dataSourceFactory).createMediaSource(MediaItem.fromUri(uri));
            } else if (contentType == C.CONTENT_TYPE_HLS) {
                // Chunkless preparation lets HLS prepare from the playlist alone, and segments are
                // parsed with CustomHlsExtractorFactory.
                source = new HlsMediaSource.Factory(dataSourceFactory).setAllowChunklessPreparation(true).setExtractorFactory(new CustomHlsExtractorFactory()).createMediaSource(MediaItem.fromUri(uri));
            } else {
                source = new ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(MediaItem.fromUri(uri));
            }
        }
        mediaSource = source;
    }

    @Override
    public void setDisplay(SurfaceHolder holder) {
        // A null holder detaches the video output.
        if (holder == null) setSurface(null);
        else setSurface(holder.getSurface());
    }

    @Override
    public void setLooping(boolean isLooping) {
        if (player != null) player.setRepeatMode(isLooping ? Player.REPEAT_MODE_ALL : Player.REPEAT_MODE_OFF);
    }

    @Override
    public void setSpeed(float speed) {
        // Stored even without a player, so the next start applies it.
        playbackParameters = new PlaybackParameters(speed);
        if (player != null) player.setPlaybackParameters(playbackParameters);
    }

    @Override
    public void onAudioAttributesChanged(AudioAttributes audioAttributes) {
    }

    @Override
    public void onAudioSessionIdChanged(int i) {
    }

    @Override
    public void onAvailableCommandsChanged(Player.Commands commands) {
    }

    @Override
    public void onCues(CueGroup cueGroup) {
    }

    @Override
    public void onDeviceInfoChanged(DeviceInfo deviceInfo) {
    }

    @Override
    public void onDeviceVolumeChanged(int i, boolean b) {
    }

    @Override
    public void onEvents(Player player, Player.Events events) {
    }

    @Override
    public void onIsLoadingChanged(boolean b) {
    }

    @Override
    public void onIsPlayingChanged(boolean b) {
    }

    @Override
    public void onLoadingChanged(boolean b) {
    }

    @Override
    public void onMaxSeekToPreviousPositionChanged(long l) {
    }

    @Override
    public void onMediaItemTransition(MediaItem mediaItem, int i) {
    }

    @Override
    public void onMediaMetadataChanged(MediaMetadata mediaMetadata) {
    }

    @Override
    public void onMetadata(Metadata metadata) {
    }

    @Override
    public void onPlayWhenReadyChanged(boolean b, int i) {
    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
    }

    @Override
    public void onPlaybackStateChanged(int playbackState) {
        // Without a listener, nothing is reported.
        if (config == null) return;

        // after start(), report preparation once the player becomes ready
        if (startPending) {
            // Only the first ready state after start produces onPrepared followed by onInfo(3, 0);
            // buffering seen while still pending is not reported at all.
            if (playbackState == Player.STATE_READY) {
                config.onPrepared();
                config.onInfo(3, 0);

                startPending = false;
            }
            return;
        }

        switch (playbackState) {
            // Sends 701 on entering buffering and 702 on returning to ready, each with the current
            // buffered percentage, while playback ends go to onCompletion.
            case Player.STATE_BUFFERING:
                getBufferedPercent();
                config.onInfo(701, getBufferedPercent());
                break;
            case Player.STATE_READY:
                config.onInfo(702, getBufferedPercent());
                break;
            case Player.STATE_ENDED:
                config.onCompletion();

                break;
        }
    }

    @Override
    public void onPlaybackSuppressionReasonChanged(int i) {
    }

    @Override
    public void onPlayerError(PlaybackException error) {
        Log.e("tag--", error.errorCode+"");
        // retry once, or cycle through the configured SOCKS proxies one per error
        String proxyString = Hawk.get("proxy_server", "");
        if ("".equals(proxyString)) {
            if (proxyIndex == 0) {
                proxyIndex = 1;
                this.setDataSource(url);
                this.start();
                this.resume();
            }else{
                if (config != null) config.onError(error.errorCode, PlayerHelper.getErrorMessage(error));
            }
            return;
        }
        // Entries are separated by whitespace runs, commas, semicolons or the full-width comma.
        String[] hostAndPort = proxyString.split("\\s+|,|;|\uff0c");
        if (proxyIndex > hostAndPort.length - 1) {
            if (config != null) config.onError(error.errorCode, PlayerHelper.getErrorMessage(error));
            return;
        }

        // An entry must be exactly host:port; anything else reports the error instead of retrying.
        String[] proxy = hostAndPort[this.proxyIndex].split(":");
        if (proxy.length != 2) {
            if (config != null) config.onError(error.errorCode, PlayerHelper.getErrorMessage(error));
            return;
        }
        // Any exception from parsing the port or building the proxied client is reported as the
        // original playback error.
        try {
            configHolder.setProxy(Integer.parseInt(proxy[1]), proxy[0]);
            proxyIndex++;
            // Rebuilds the source through the new proxied factory and re-prepares the same player.
            this.setDataSource(url);
            this.start();
            this.resume();
        } catch (Exception e) {
            if (config != null) config.onError(error.errorCode, PlayerHelper.getErrorMessage(error));
        }
    }

    @Override
    public void onPlayerErrorChanged(PlaybackException error) {
    }

    @Override
    public void onPlayerStateChanged(boolean b, int i) {
    }

    @Override
    public void onPlaylistMetadataChanged(MediaMetadata mediaMetadata) {
    }

    @Override
    public void onPositionDiscontinuity(int i) {
    }

    @Override
    public void onRenderedFirstFrame() {
    }

    @Override
    public void onRepeatModeChanged(int i) {
    }

    @Override
    public void onSeekBackIncrementChanged(long l) {
    }

    @Override
    public void onSeekForwardIncrementChanged(long l) {
    }

    @Override
    public void onShuffleModeEnabledChanged(boolean b) {
    }

    @Override
    public void onSkipSilenceEnabledChanged(boolean b) {
    }

    @Override
    public void onSurfaceSizeChanged(int i, int i1) {
    }

    @Override
    public void onTimelineChanged(Timeline timeline, int i) {
    }

    @Override
    public void onTrackSelectionParametersChanged(TrackSelectionParameters trackSelectionParameters) {
    }

    @Override
    public void onTracksChanged(Tracks tracks) {
        // The track name provider is built once, on the first track change, from the context's
        // resources.
        if (tracksHelper == null) {
            Resources resources = context.getResources();
            DefaultTrackNameProvider helper = new DefaultTrackNameProvider(resources);
            Assertions.checkNotNull(resources);
            tracksHelper = helper;
        }
    }

    @Override
    public void onVideoSizeChanged(VideoSize videoSize) {
        if (config == null) return;
        // Width and height are always forwarded; rotation is sent as info code 10001 only when it
        // is positive.
        config.onVideoSizeChanged(videoSize.width, videoSize.height);
        int unappliedRotationDegrees = videoSize.unappliedRotationDegrees;
        if (unappliedRotationDegrees > 0) {
            config.onInfo(10001, unappliedRotationDegrees);
        }
    }

    @Override
    public void onVolumeChanged(float v) {
    }

    @Override
    public void setSurface(Surface surface) {
        if (player != null) player.setVideoSurface(surface);
    }

    @Override
    public void setVolume(float v1, float v2) {
        // The two channel volumes are averaged, e.g. 1.0 and 0.5 give 0.75.
        if (player != null) player.setVolume((v1 + v2) / 2f);
    }

    @Override
    public void onPositionDiscontinuity(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) {
        if (!PlayerSettings.isFFmpeg) {
            // Integer division truncates, e.g. 61500 ms is stored as 61.
            trackingDataSource.positionSeconds = newPosition.positionMs / 1000;
        }
    }

    @Override
    public void resume() {
        if (player == null) return;
        player.setPlayWhenReady(true);
    }

    @Override
    public void release() {
        // The listener is removed before release so no callbacks arrive on a released player.
        if (player != null) {
            player.removeListener(this);
            player.release();
            player = null;
        }

        // Cleared so a later init and start begin unpending and at normal speed.
        startPending = false;
        playbackParameters = null;
    }

    @Override
    public void stop() {
        if (player == null) return;
        // The player is kept, so start can prepare it again.
        player.stop();
    }
}
