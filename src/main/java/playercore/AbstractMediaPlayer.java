/*
 * Adapts DKPlayer's AbstractPlayer to a smaller set of abstract methods. The final overrides route
 * initPlayer, both setDataSource forms and getBufferedPercentage to init, setDataSource(String),
 * setDataSourceFD and getBufferedPercent. prepareAsync calls start and reset calls stop, and
 * subclasses may override both. setPlayerEventListener keeps the listener in the superclass and
 * also in config, wrapped if needed, so subclasses can report errors with a code through config.
 */
package playercore;

import android.content.res.AssetFileDescriptor;

import java.util.Map;

import xyz.doikki.videoplayer.player.AbstractPlayer;

/**
 * The app's player contract: DKPlayer's AbstractPlayer under the app's own method names
 * ({@link #init()}, {@link #setDataSource(String)}, {@link #getBufferedPercent()},
 * {@link #resume()}). A player of this kind prepares in {@link #start()} and plays as soon as it is
 * ready; a paused one goes on with {@link #resume()}. Its events go to {@link #config}.
 */
public abstract class AbstractMediaPlayer extends AbstractPlayer {

    /**
     * A player event listener that also takes the error code and message.
     */
    public interface EventListener extends PlayerEventListener {
        void onError(int code, String message);
    }

    /**
     * The video view that plays this player; set with {@link #setPlayerEventListener}.
     */
    public EventListener config;

    public abstract void init();

    public abstract void setDataSource(String path);

    public abstract void setDataSourceFD(AssetFileDescriptor afd);

    public abstract void resume();

    public abstract int getBufferedPercent();

    @Override
    public void setPlayerEventListener(PlayerEventListener listener) {
        super.setPlayerEventListener(listener);
        // A listener that already takes codes is used directly; any other is wrapped in
        // ForwardingListener, and null clears config.
        if (listener == null || listener instanceof EventListener) {
            config = (EventListener) listener;
        } else {
            config = new ForwardingListener(listener);
        }
    }

    @Override
    public final void initPlayer() {
        init();
    }

    @Override
    public final void setDataSource(String path, Map<String, String> headers) {
        // The headers map is dropped; only the path reaches subclasses.
        setDataSource(path);
    }

    @Override
    public final void setDataSource(AssetFileDescriptor fd) {
        setDataSourceFD(fd);
    }

    @Override
    public void prepareAsync() {
        start();
    }

    @Override
    public void reset() {
        // The default reset is stop; AndroidMediaPlayer overrides it with the inner player's
        // reset.
        stop();
    }

    /**
     * Left empty; these players take no extra options.
     */
    @Override
    public void setOptions() {
    }

    @Override
    public final int getBufferedPercentage() {
        return getBufferedPercent();
    }

    /**
     * Hands the events to a plain DKPlayer listener, which takes an error without its code.
     */
    static final class ForwardingListener implements EventListener {
        final PlayerEventListener target;

        ForwardingListener(PlayerEventListener target) {
            this.target = target;
        }

        @Override
        public void onError(int code, String message) {
            // The code and message are dropped because a plain listener's onError takes no
            // arguments.
            target.onError();
        }

        @Override
        public void onError() {
            target.onError();
        }

        @Override
        public void onCompletion() {
            target.onCompletion();
        }

        @Override
        public void onInfo(int what, int extra) {
            target.onInfo(what, extra);
        }

        @Override
        public void onPrepared() {
            target.onPrepared();
        }

        @Override
        public void onVideoSizeChanged(int width, int height) {
            target.onVideoSizeChanged(width, height);
        }
    }
}
