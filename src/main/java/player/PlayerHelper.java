package player;

import android.app.Activity;
import android.content.Context;
import android.net.TrafficStats;
import android.os.SystemClock;

import androidx.media3.common.PlaybackException;

import com.priletec.shiguang.player.MyVideoView;

import hls.HlsPlaylist;

import java.io.File;
import java.io.IOException;
import java.util.Locale;
import java.util.Stack;

import manager.AppManager;

import network.HttpClientProvider;

import org.json.JSONObject;

import xyz.doikki.videoplayer.render.TextureRenderViewFactory;

/**
 * Player set-up from a play config ("pl" player, "sc" scale), and the texts the player screens
 * show.
 */
public final class PlayerHelper {
    /** The open screens, newest last (the one stack BaseActivity keeps). */
    public static final Stack<Activity> activityStack = AppManager.activityStack;
    /**
     * A second name for the same stack object as activityStack.
     */
    public static final Stack<Activity> activities = AppManager.activityStack;

    /**
     * Indexed by scale type; getScaleName falls back to entry 0 for any type outside 0..5.
     */
    private static final String[] SCALE_NAMES = {"默认", "16:9", "4:3", "填充", "原始", "裁切"};

    /**
     * The last received-byte total and the elapsed-realtime it was read at; both are 0 until
     * getNetSpeed has sampled once.
     */
    private static long lastRxBytes;
    private static long lastRxTime;

    private PlayerHelper() {
    }

    /**
     * Picks the player and scale for the next source. playerType -1 takes "pl" from the config;
     * 0 is the system player, any other type ExoPlayer (IJK is not part of this build).
     */
    public static void configure(MyVideoView videoView, JSONObject config, int playerType) {
        // An explicit type wins. With -1 and no config the type is 1; a config {"pl":0} gives 0,
        // and the factory is then built with 1, while every other type builds it with 0.
        int type = playerType != -1 ? playerType : (config == null ? 1 : config.optInt("pl", 1));
        ExoPlayerConfig exoConfig = ExoPlayerConfig.getInstance(videoView.getContext());
        // Filled only when empty, so a client already placed on the shared config is not replaced.
        if (exoConfig.okHttpClient == null) {
            // Streams load with the app's HTTP client (and its proxies once a retry sets one).
            exoConfig.okHttpClient = HttpClientProvider.getClient();
        }
        videoView.setPlayerFactory(new ExoMediaPlayerFactory(type == 0 ? 1 : 0));
        videoView.setRenderViewFactory(TextureRenderViewFactory.create());
        // A missing config or a missing "sc" key gives scale 0.
        videoView.setScreenScaleType(config == null ? 0 : config.optInt("sc", 0));
    }

    /**
     * Another name for configure, with the same arguments.
     */
    public static void setPlayerType(MyVideoView videoView, JSONObject config, int playerType) {
        configure(videoView, config, playerType);
    }

    /**
     * Reads the HLS playlist at url, trying again up to retries more times.
     */
    public static HlsPlaylist parsePlaylist(int retries, String url) throws IOException {
        IOException failure = null;
        // Runs retries + 1 attempts: retries 2 means three tries. Each failure replaces the saved
        // one, so the last IOException is the one thrown.
        for (int attempt = 0; attempt <= retries; attempt++) {
            try {
                return HlsPlaylist.parse(url);
            } catch (IOException e) {
                failure = e;
            }
        }
        throw failure;
    }

    /**
     * Saves the playlist, with its remote addresses, into the download folder dir.
     */
    public static File writePlaylist(File dir, HlsPlaylist playlist) throws IOException {
        return playlist.write(dir, "remote.m3u8", false);
    }

    /**
     * Milliseconds as m:ss text, or h:mm:ss from an hour on; e.g. 65000 gives "01:05".
     */
    public static String formatTime(int timeMs) {
        // Negative times clamp to 0. 3725000 ms gives 3725 s, which is hours 1, minutes 2, seconds
        // 5, so "01:02:05". Locale.US keeps the digits ASCII.
        int totalSeconds = Math.max(timeMs, 0) / 1000;
        int seconds = totalSeconds % 60;
        int minutes = totalSeconds / 60 % 60;
        int hours = totalSeconds / 3600;
        if (hours > 0) {
            return String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.US, "%02d:%02d", minutes, seconds);
    }

    public static String getErrorMessage(PlaybackException error) {
        String message = error.getMessage();
        // getErrorCodeName gives media3's symbolic code, such as
        // ERROR_CODE_IO_NETWORK_CONNECTION_FAILED, and the message is appended after ": " only
        // when present.
        return message == null ? error.getErrorCodeName() : error.getErrorCodeName() + ": " + message;
    }

    /**
     * Bytes per second this app received since the last call (0 on the first call or when the
     * device does not count traffic per app).
     */
    public static synchronized long getNetSpeed(Context context) {
        long total = TrafficStats.getUidRxBytes(context.getApplicationInfo().uid);
        // Returns without storing anything, so the previous sample stays for the next supported
        // reading.
        if (total == TrafficStats.UNSUPPORTED) {
            return 0;
        }
        long now = SystemClock.elapsedRealtime();
        long speed = 0;
        // A speed needs an earlier sample, a clock that has moved on, and a total that has not
        // dropped. For example, 500000 more bytes over 2000 ms gives 500000*1000/2000 = 250000
        // bytes per second.
        if (lastRxTime > 0 && now > lastRxTime && total >= lastRxBytes) {
            speed = (total - lastRxBytes) * 1000 / (now - lastRxTime);
        }
        // The sample is stored even when no speed was computed, so after a counter reset only one
        // reading returns 0.
        lastRxBytes = total;
        lastRxTime = now;
        return speed;
    }

    /**
     * The name of scale type 0..5 as the settings list shows it.
     */
    public static String getScaleName(int scale) {
        return scale >= 0 && scale < SCALE_NAMES.length ? SCALE_NAMES[scale] : SCALE_NAMES[0];
    }
}
