/*
 * Extends DKPlayer's VideoView so every start clears the last error and copies the local-file
 * choice into the static PlayerSettings.isLocalVideo. Any ProgressManager given to the view is
 * wrapped in KeyedProgress. That wrapper reads progressKey at each save or load and uses it in
 * place of the url, so one key can follow a video across changing urls. Players of the app's
 * AbstractMediaPlayer type continue with resume() rather than start(), and other players keep
 * VideoView's behaviour. Errors arriving through the EventListener are stored before the base
 * error state is entered.
 */
package com.priletec.shiguang.player;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import playercore.AbstractMediaPlayer;
import settings.PlayerSettings;
import xyz.doikki.videoplayer.player.AbstractPlayer;
import xyz.doikki.videoplayer.player.ProgressManager;
import xyz.doikki.videoplayer.player.VideoView;

/**
 * The app's video view: DKPlayer's VideoView that saves progress under a key of the caller's
 * choice, keeps the code and message of the last error, and plays local files (downloads)
 * when told so.
 */
public class MyVideoView extends VideoView implements AbstractMediaPlayer.EventListener {
    /**
     * Key the progress is kept under; the url when empty.
     */
    public String progressKey;
    /**
     * Read only in startPlay, so it must be set before the call that starts playback and applies
     * to that source.
     */
    public boolean localVideo;
    public int errorCode;
    public String errorMsg;

    public MyVideoView(Context context) {
        super(context);
    }

    public MyVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setProgressKey(String key) {
        this.progressKey = key;
    }

    /**
     * Marks the next source as a file on this device rather than a network stream.
     */
    public void setLocalVideo(boolean localVideo) {
        this.localVideo = localVideo;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    /**
     * The player now in use, or null while idle.
     */
    public AbstractPlayer getMediaPlayer() {
        return mMediaPlayer;
    }

    @Override
    public void setProgressManager(ProgressManager manager) {
        // The manager is wrapped rather than stored directly, so passing null still turns progress
        // saving off.
        super.setProgressManager(manager == null ? null : new KeyedProgress(manager));
    }

    @Override
    protected boolean startPlay() {
        // Cleared before each start so an error from an earlier source is not reported for the new
        // one.
        errorCode = 0;
        errorMsg = null;
        // Set before super.startPlay creates the player, so the static flag matches this view's
        // source by then.
        PlayerSettings.isLocalVideo = localVideo;
        return super.startPlay();
    }

    /**
     * The app's players prepare in start(), so a paused one goes on with resume().
     */
    @Override
    protected void startInPlaybackState() {
        if (mMediaPlayer instanceof AbstractMediaPlayer) {
            ((AbstractMediaPlayer) mMediaPlayer).resume();
            // Does by hand what the base method does after start(): marks the view as playing and
            // keeps the screen on.
            setPlayState(STATE_PLAYING);
            mPlayerContainer.setKeepScreenOn(true);
        } else {
            super.startInPlaybackState();
        }
    }

    @Override
    public void resume() {
        if (mMediaPlayer instanceof AbstractMediaPlayer) {
            // Only a prepared player that is not playing is resumed. A player still preparing, or
            // one already playing, is left alone.
            if (isInPlaybackState() && !mMediaPlayer.isPlaying()) {
                startInPlaybackState();
            }
        } else {
            super.resume();
        }
    }

    @Override
    public void onError(int code, String message) {
        errorCode = code;
        errorMsg = message;
        // The code and message are saved first so anything reacting to the base error state can
        // read them.
        onError();
    }

    /**
     * Reads and writes the wrapped store under the progress key when one is set.
     */
    final class KeyedProgress extends ProgressManager {
        final ProgressManager store;

        KeyedProgress(ProgressManager store) {
            this.store = store;
        }

        /**
         * For example, with progressKey "ep1" every url saves and loads under "ep1". With it null
         * or empty, the url itself is the key.
         */
        String key(String url) {
            return TextUtils.isEmpty(progressKey) ? url : progressKey;
        }

        @Override
        public void saveProgress(String url, long progress) {
            store.saveProgress(key(url), progress);
        }

        @Override
        public long getSavedProgress(String url) {
            return store.getSavedProgress(key(url));
        }
    }
}
