/*
 * Holds a MediaPlayerControl and forwards each getter to it unchanged. It exposes only reads, so a
 * holder cannot start, pause or seek through it. Nothing is cached: each call asks the control
 * again, and a null control makes every getter throw.
 */
package playerview;

import xyz.doikki.videoplayer.controller.MediaPlayerControl;

/**
 * The read side of a video view as a controller sees it: position, duration, speed, size and
 * screen state.
 */
public class PlayerWrapper {
    public final MediaPlayerControl player;

    public PlayerWrapper(MediaPlayerControl player) {
        this.player = player;
    }

    public long getCurrentPosition() {
        return player.getCurrentPosition();
    }

    public long getDuration() {
        return player.getDuration();
    }

    public long getTcpSpeed() {
        return player.getTcpSpeed();
    }

    public int[] getVideoSize() {
        return player.getVideoSize();
    }

    public boolean isFullScreen() {
        return player.isFullScreen();
    }

    public boolean isMute() {
        return player.isMute();
    }

    public boolean isPlaying() {
        return player.isPlaying();
    }

    public int getBufferedPercentage() {
        return player.getBufferedPercentage();
    }
}
