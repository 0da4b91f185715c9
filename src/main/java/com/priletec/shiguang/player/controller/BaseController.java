/*
 * Sets up the shared state of the app's player controllers on top of DKPlayer's gesture
 * controller. initView looks up the panel's views and creates the main-thread handler that runs
 * the panel messages. setMediaPlayer wraps the player in a ControlHost, which becomes both host
 * and the base class's control wrapper. Play-state changes are recorded in currentState, and
 * progress stops in idle, error and completed states. Subclasses draw progress, paused and playing
 * states and seek previews through the abstract hooks. reset returns the panel to hidden and
 * unlocked.
 */
package com.priletec.shiguang.player.controller;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.vod.listener.PlayerMessageHandler;
import cc.vod.film.R;
import com.priletec.shiguang.player.ink.VodControllerDelegate;
import xyz.doikki.videoplayer.controller.GestureVideoController;
import xyz.doikki.videoplayer.controller.MediaPlayerControl;
import xyz.doikki.videoplayer.player.VideoView;
import xyz.doikki.videoplayer.util.PlayerUtils;

/**
 * Base of the app's player controllers: DKPlayer's gesture controller, with the control panel's
 * bars (shown and hidden through {@link #mainHandler} messages 1000..1005, handled by
 * PlayerMessageHandler), the progress hooks a controller draws with, and the player it drives
 * ({@link #host}).
 */
public abstract class BaseController extends GestureVideoController {
    public Context context;
    public Context hostContext;
    public Activity activity;
    /** The same activity as {@link #activity}. */
    public Activity b;
    /** The player this controller drives; set when the controller is given to a video view. */
    public ControlHost host;
    /** The same player as {@link #host}. */
    public ControlHost a;
    /** Panel messages: 100/101 message text, 1000/1001 seek tip, 1002/1003 panel, 1004 speed, 1005 lock. */
    public Handler mainHandler;
    /**
     * Not assigned in this class; it stays null until a subclass sets it.
     */
    public VodControllerDelegate delegate;

    /**
     * Every view below is found by id in initView. Each is null when the inflated layout lacks
     * that id, so users must check before touching it.
     */
    public TextView messageText;
    public View tipView;
    public View topBar;
    public View sideBar;
    public View bottomBar;
    public View extraBar;
    public View centerBar;
    public View lockBar;
    public View defaultFocusView;
    public View mobileOnlyView;
    public ImageView playButton;
    public ImageView centerPlayButton;
    public ImageView muteButton;
    public ImageView lockButton;
    public TextView episodeButton;
    public View fullScreenBar;
    public View fullScreenTools;
    public RecyclerView seriesPanel;
    public View optionsPanel;
    public TextView orientationText;
    public TextView tvOrientation;
    public TextView tvLandscape;
    public TextView clockText;
    public TextView speedText;
    public TextView brightnessText;
    public TextView skipStartText;
    public TextView skipEndText;
    public TextView currentTimeText;

    /** The seek bar is being dragged: progress updates leave it alone. */
    public boolean dragging;
    public boolean screenLocked;
    /**
     * Set to 1, normal speed, in initView.
     */
    public float currentSpeed;
    public boolean enableLandscape;
    public boolean enablePortrait;
    /** Redraws the progress once. */
    public Runnable refreshRunnable;
    /** The last play state the video view reported. */
    public int currentState;

    public BaseController(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void initView() {
        // super.initView inflates the layout, so every findViewById below must come after it.
        super.initView();
        context = getContext();
        hostContext = getContext();
        // Unwraps context wrappers until it reaches an activity. The result is null when the view
        // is not inside one.
        activity = PlayerUtils.scanForActivity(getContext());
        b = activity;
        currentSpeed = 1f;
        // Messages are handled on the main looper whatever thread posts them, so the handler may
        // touch views.
        mainHandler = new Handler(Looper.getMainLooper(), new PlayerMessageHandler(this, 0));
        // Posting this runnable restarts periodic progress updates.
        refreshRunnable = this::startProgress;
        messageText = findViewById(R.id.tv_tips);
        tipView = findViewById(R.id.tv_progress_container);
        topBar = findViewById(R.id.tv_top_l_container);
        sideBar = findViewById(R.id.tv_top_r_container);
        bottomBar = findViewById(R.id.bottom_container);
        extraBar = findViewById(R.id.iv_screen_cast);
        centerBar = findViewById(R.id.iv_cup_fox_status);
        lockBar = findViewById(R.id.layout_middle);
        defaultFocusView = findViewById(R.id.seekBar);
        mobileOnlyView = findViewById(R.id.landscape_portrait);
        playButton = findViewById(R.id.play_or_pause);
        centerPlayButton = findViewById(R.id.iv_cup_fox_status);
        muteButton = findViewById(R.id.play_sound);
        lockButton = findViewById(R.id.iv_lock);
        episodeButton = findViewById(R.id.play_video_collection);
        fullScreenBar = findViewById(R.id.view_place);
        fullScreenTools = findViewById(R.id.view_place_settings);
        seriesPanel = findViewById(R.id.rv_vod_list);
        optionsPanel = findViewById(R.id.scroll_vod_settings);
        orientationText = findViewById(R.id.landscape_portrait);
        tvOrientation = orientationText;
        tvLandscape = orientationText;
        clockText = findViewById(R.id.tv_sys_time);
        speedText = findViewById(R.id.tv_play_load_net_speed_right_top);
        brightnessText = findViewById(R.id.tv_screen);
        skipStartText = findViewById(R.id.tv_vod_header_time);
        skipEndText = findViewById(R.id.tv_vod_tail_time);
        currentTimeText = findViewById(R.id.curr_time);
    }

    @Override
    public void setMediaPlayer(MediaPlayerControl mediaPlayer) {
        super.setMediaPlayer(mediaPlayer);
        // A new ControlHost is made each time a player is attached. Assigning it to
        // mControlWrapper makes the base class's own calls go through it as well.
        host = new ControlHost(mediaPlayer, this);
        a = host;
        mControlWrapper = host;
    }

    @Override
    protected void onPlayStateChanged(int playState) {
        super.onPlayStateChanged(playState);
        // Stored before the switch, so isPlayerReady already sees the new state inside the hooks
        // called below.
        currentState = playState;
        switch (playState) {
            case VideoView.STATE_PAUSED:
                showPausedState();
                break;
            case VideoView.STATE_IDLE:
            case VideoView.STATE_ERROR:
            case VideoView.STATE_PLAYBACK_COMPLETED:
                // In these states there is no position to track, so the periodic progress updates
                // stop.
                stopProgress();
                break;
            default:
                break;
        }
    }

    /**
     * Called by a controller when playback has started: progress runs and the panel shows the
     * playing state.
     */
    public void onPlaybackStarted() {
        startProgress();
        showPlayingState();
    }

    @Override
    protected void setProgress(int duration, int position) {
        // While the seek bar is dragged, periodic updates are dropped so they do not pull the
        // thumb back to the playing position.
        if (!dragging) {
            onProgressUpdate(duration, position);
        }
    }

    /**
     * The video view holds a prepared source (prepared, playing, paused or buffering).
     */
    public boolean isPlayerReady() {
        // False until setMediaPlayer has set host. Preparing, error, completed and idle all count
        // as not ready.
        return host != null && (currentState == VideoView.STATE_PREPARED || currentState == VideoView.STATE_PLAYING
                || currentState == VideoView.STATE_PAUSED || currentState == VideoView.STATE_BUFFERING
                || currentState == VideoView.STATE_BUFFERED);
    }

    public boolean isProgressFocused() {
        return defaultFocusView != null && defaultFocusView.isFocused();
    }

    public void hideControlPanel() {
        // Removes any pending show (1002) first, so a queued show cannot reopen the panel after
        // this hide.
        mainHandler.removeMessages(1002);
        mainHandler.sendEmptyMessage(1003);
    }

    /**
     * Back to the first state: panel hidden, unlocked, no progress updates pending.
     */
    public void reset() {
        stopProgress();
        // The null token removes every pending message and runnable, including delayed panel
        // messages.
        mainHandler.removeCallbacksAndMessages(null);
        screenLocked = false;
        // screenLocked is this class's flag and setLocked is DKPlayer's; both are cleared so they
        // agree.
        setLocked(false);
        dragging = false;
        // The 1003 hide is posted after the clear above, so that clear does not remove it.
        hideControlPanel();
    }

    public void setEnableLandscape(boolean enable) {
        enableLandscape = enable;
        // Enabling one orientation turns the other off. Disabling leaves the other as it was, so
        // both may end up false.
        if (enable) {
            enablePortrait = false;
        }
    }

    public void setEnablePortrait(boolean enable) {
        enablePortrait = enable;
        if (enable) {
            enableLandscape = false;
        }
    }

    /**
     * Receives DKPlayer's duration and position, and is not called while dragging.
     */
    public abstract void onProgressUpdate(int duration, int position);

    public abstract void showPausedState();

    public abstract void showPlayingState();

    public abstract void showSeekProgress(int position, int newPosition, int duration);
}
