/*
 * Extends DKPlayer's ControlWrapper for the controller and player joined in
 * BaseController.setMediaPlayer. player gives a PlayerWrapper view of the same player control. The
 * portrait helpers use startFullScreen and stopFullScreen, which leave orientation alone. The
 * landscape exit uses toggleFullScreen(activity), which also changes the activity's orientation.
 */
package com.priletec.shiguang.player.controller;

import android.app.Activity;

import playerview.PlayerWrapper;
import xyz.doikki.videoplayer.controller.ControlWrapper;
import xyz.doikki.videoplayer.controller.IVideoController;
import xyz.doikki.videoplayer.controller.MediaPlayerControl;

/**
 * What a controller drives: DKPlayer's ControlWrapper, with the player's state readable through
 * {@link #player}, and full screen without rotation for portrait videos.
 */
public class ControlHost extends ControlWrapper {
    public final PlayerWrapper player;
    public final IVideoController controller;

    public ControlHost(MediaPlayerControl playerControl, IVideoController controller) {
        super(playerControl, controller);
        // Built over the same playerControl passed to super, so the wrapper and this host act on
        // one player.
        this.player = new PlayerWrapper(playerControl);
        this.controller = controller;
    }

    /**
     * Enters or leaves full screen and keeps the screen orientation (portrait videos).
     */
    public void togglePortraitFullScreen() {
        if (isFullScreen()) {
            stopFullScreen();
        } else {
            startFullScreen();
        }
    }

    /**
     * Does nothing outside full screen, so callers need not check the state first.
     */
    public void exitPortraitFullScreen() {
        if (isFullScreen()) {
            stopFullScreen();
        }
    }

    /**
     * Leaves landscape full screen and turns the activity back to portrait.
     */
    public void exitLandscapeFullScreen(Activity activity) {
        // Checked first because toggleFullScreen would otherwise enter full screen instead of
        // leaving it.
        if (isFullScreen()) {
            toggleFullScreen(activity);
        }
    }
}
