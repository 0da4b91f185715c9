/*
 * Delegates each call to a DKPlayer AndroidMediaPlayer created in init. init must run after
 * context is set and before the other calls, since most methods use player without a null check.
 * start maps to prepareAsync and resume to the inner player's start. release drops the inner
 * player, after which the null-checked getters return defaults: 0 position, 0 duration, speed 1.
 */
package playercore;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;
import android.view.SurfaceHolder;

/**
 * The system player (android.media.MediaPlayer) under the app's player contract; the work is
 * done by DKPlayer's AndroidMediaPlayer.
 */
public class AndroidMediaPlayer extends AbstractMediaPlayer {
    /**
     * Read by init, which hands it to the inner player.
     */
    public Context context;
    public xyz.doikki.videoplayer.player.AndroidMediaPlayer player;

    @Override
    public void init() {
        player = new xyz.doikki.videoplayer.player.AndroidMediaPlayer(context);
        // Only the listener present at init reaches the inner player; a later
        // setPlayerEventListener updates config but not this one.
        player.setPlayerEventListener(config);
        player.initPlayer();
    }

    @Override
    public void setDataSource(String path) {
        // No headers are passed; the inner player receives null for them.
        player.setDataSource(path, null);
    }

    @Override
    public void setDataSourceFD(AssetFileDescriptor afd) {
        player.setDataSource(afd);
    }

    /**
     * Prepares the source; the player starts itself once prepared. A source the system player
     * cannot take is reported as an error, after the view has marked itself preparing.
     */
    @Override
    public void start() {
        try {
            player.prepareAsync();
        } catch (RuntimeException e) {
            // The listener is captured first, and the post delivers the error after start returns,
            // with code -1 and the exception text ("null" when there is none) as the message.
            EventListener listener = config;
            if (listener != null) {
                new Handler(Looper.getMainLooper()).post(() -> listener.onError(-1, String.valueOf(e.getMessage())));
            }
        }
    }

    @Override
    public void resume() {
        player.start();
    }

    @Override
    public void pause() {
        player.pause();
    }

    @Override
    public void stop() {
        player.stop();
    }

    @Override
    public void reset() {
        player.reset();
    }

    @Override
    public boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    @Override
    public void seekTo(long time) {
        player.seekTo(time);
    }

    @Override
    public void release() {
        if (player != null) {
            // Nulling the field makes a second release do nothing and lets the getters return
            // their defaults.
            player.release();
            player = null;
        }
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
    public int getBufferedPercent() {
        return player == null ? 0 : player.getBufferedPercentage();
    }

    @Override
    public void setSurface(Surface surface) {
        player.setSurface(surface);
    }

    @Override
    public void setDisplay(SurfaceHolder holder) {
        player.setDisplay(holder);
    }

    @Override
    public void setVolume(float left, float right) {
        player.setVolume(left, right);
    }

    @Override
    public void setLooping(boolean looping) {
        player.setLooping(looping);
    }

    @Override
    public void setSpeed(float speed) {
        player.setSpeed(speed);
    }

    @Override
    public float getSpeed() {
        return player == null ? 1f : player.getSpeed();
    }

    @Override
    public long getTcpSpeed() {
        return player == null ? 0 : player.getTcpSpeed();
    }
}
