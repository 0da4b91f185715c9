/*
 * Click handling for the VOD player controls. The kind picks which control the listener serves,
 * and every branch works directly on the shared VodControllerOriginal's views, config and
 * handlers. Most branches first restart the auto-hide timer, then act through controller.a,
 * setting icons from the state read before acting. Speed and scale changes go through
 * playerConfig, the label refresh and listener.saveConfig before reaching the player. The
 * full-screen branches pick portrait or landscape from the video's size, and the lock branch posts
 * code 1005 to controller.mainHandler.
 */
package app.vod.listener;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;

import cc.vod.film.R;

import com.priletec.shiguang.player.controller.VodControllerOriginal;

/**
 * Click handler for the player controls; kind picks the button: 13 is the cast button and any
 * value above it the settings button.
 */
public final class VodControlClickListener implements android.view.View.OnClickListener {

    public final VodControllerOriginal controller;
    public final int kind;

    public VodControlClickListener(VodControllerOriginal controller, int kind) {
        this.kind = kind;
        this.controller = controller;
    }

    @Override
    public final void onClick(android.view.View value) {
        VodControllerOriginal controller = this.controller;
        switch(kind) {
            case 0: {
                // Removing the pending hide before re-posting restarts the timer, so the panel
                // hides hideDelayMs after the latest click rather than an earlier one. Without the
                // removal, several hides could be queued.
                controller.uiHandler.removeCallbacks(controller.autoHideRunnable);
                controller.uiHandler.postDelayed(controller.autoHideRunnable, controller.hideDelayMs);
                // The icon shows the action the next click will take: play after pausing, pause
                // after starting.
                if (((playerview.PlayerWrapper)controller.a.player).isPlaying()) {
                    controller.a.pause();
                    controller.playButton.setImageResource(R.drawable.icon_home_play);
                } else if (VodControllerOriginal.isFullAdDue(controller) && !controller.isLoadedVod) {
                    VodControllerOriginal.playOrShowPauseAd(controller);
                } else {
                    controller.a.start();
                    controller.playButton.setImageResource(R.drawable.icon_home_pause);
                }
                break;
            }

            case 1: {
                // Advances with playNext(false) and hides the panel at once, instead of restarting
                // the auto-hide timer.
                controller.listener.playNext(false);
                controller.hideControlPanel();
                break;
            }
            case 2: {
                controller.uiHandler.removeCallbacks(controller.autoHideRunnable);
                controller.uiHandler.postDelayed(controller.autoHideRunnable, controller.hideDelayMs);
                // The icon is set from the state before the toggle: a muted player gets the
                // sound-on icon and is then unmuted.
                if (((playerview.PlayerWrapper)controller.a.player).isMute()) {
                    controller.muteButton.setImageResource(R.drawable.icon_cup_sound_on);
                    controller.a.setMute(false);
                } else {
                    controller.muteButton.setImageResource(R.drawable.icon_cup_sound_off);
                    controller.a.setMute(true);
                }
                break;
            }
            case 3: {
                controller.lockBar.setVisibility(android.view.View.GONE);
                // isFullScreen() is read before toggling, so true here means the click leaves full
                // screen and the full-screen-only controls are hidden.
                if (((playerview.PlayerWrapper)controller.a.player).isFullScreen()) {
                    controller.fullScreenButton.setImageResource(R.drawable.icon_full_screen_in);
                    controller.episodeButton.setVisibility(android.view.View.GONE);
                    controller.fullScreenBar.setVisibility(android.view.View.GONE);
                    controller.fullScreenTools.setVisibility(android.view.View.GONE);
                    controller.seriesPanel.setVisibility(android.view.View.GONE);
                } else {
                    controller.fullScreenButton.setImageResource(R.drawable.icon_full_screen_out);
                    // The episode button appears only with more than one series entry; with 0 or 1
                    // it keeps its current visibility.
                    if (controller.seriesCount > 1) {
                        controller.episodeButton.setVisibility(android.view.View.VISIBLE);
                    }
                    controller.fullScreenBar.setVisibility(android.view.View.VISIBLE);
                    controller.fullScreenTools.setVisibility(android.view.View.VISIBLE);
                }
                if (controller.a != null && controller.b != null) {
                    int width = ((playerview.PlayerWrapper)controller.a.player).getVideoSize()[0];
                    int height = ((playerview.PlayerWrapper)controller.a.player).getVideoSize()[1];
                    // Portrait full screen is used only when kotlin.text.d_2.f(controller.b) is
                    // under 10.0 and the video is taller than wide, e.g. 720 by 1280. A 1920 by
                    // 1080 video, or one with equal sides, takes the landscape path.
                    if (kotlin.text.d_2.f(controller.b) < 10.0
                            && width < height) {
                        //竖屏
                        controller.setEnablePortrait(true);
                        controller.a.togglePortraitFullScreen();
                    } else {
                        //横屏
                        controller.setEnableLandscape(true);
                        controller.a.toggleFullScreen(controller.b);
                    }
                }
                break;
            }

            case 4: {
                // The null check lets the button work when no series panel exists. Otherwise the
                // panel flips between VISIBLE and GONE, and an INVISIBLE panel counts as hidden
                // and becomes VISIBLE.
                if (controller.seriesPanel != null) {
                    boolean isVis = controller.seriesPanel.getVisibility() == android.view.View.VISIBLE;
                    controller.seriesPanel.setVisibility(isVis ? android.view.View.GONE : android.view.View.VISIBLE);
                }
                break;
            }

            case 5: {
                controller.uiHandler.removeCallbacks(controller.autoHideRunnable);
                controller.uiHandler.postDelayed(controller.autoHideRunnable, controller.hideDelayMs);
                try {
                    // The scale type cycles from 0 to 5: a stored 5 becomes 6 and wraps to 0. If
                    // sc is missing or unreadable, the exception is printed and nothing changes.
                    int sc = controller.playerConfig.getInt("sc") + 1;
                    if (sc > 5) {
                        sc = 0;
                    }
                    // The config is written, the labels refreshed and the config saved before the
                    // player is told, so the label and saved value match what gets applied.
                    controller.playerConfig.put("sc", sc);
                    controller.updateSettingsLabels();
                    controller.listener.saveConfig();
                    controller.a.setScreenScaleType(sc);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            }

            case 6: {
                controller.uiHandler.removeCallbacks(controller.autoHideRunnable);
                controller.uiHandler.postDelayed(controller.autoHideRunnable, controller.hideDelayMs);
                try {
                    float sp = (float) controller.playerConfig.getDouble("sp");
                    // The speed steps by 0.25 from 0.50 to 3.00 and wraps. For example, 2.75 gives
                    // 3.00, while 3.00 gives 3.25, which is over the limit and becomes 0.50. Steps
                    // of 0.25 are exact in binary floating point, so values on this grid compare
                    // without drift.
                    sp += 0.25f;
                    if (sp > 3.00f) {
                        sp = 0.50f;
                    }
                    controller.playerConfig.put("sp", sp);
                    controller.updateSettingsLabels();
                    controller.listener.saveConfig();
                    // currentSpeed is kept alongside the config value; the long-press reset in
                    // VodLongClickListener sets both as well.
                    controller.currentSpeed = sp;
                    controller.a.setSpeed(sp);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            case 7: {
                com.bumptech.glide.d_2.e(value);
                // Only the three landscape and three portrait request values are handled. Any
                // other requested orientation, such as unspecified, changes nothing, and the click
                // only hides the panel.
                switch (controller.b.getRequestedOrientation()) {
                    case ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE:
                    case ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE:
                    case ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE:
                        controller.orientationText.setText("横屏");
                        controller.b.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
                        break;
                    case ActivityInfo.SCREEN_ORIENTATION_PORTRAIT:
                    case ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT:
                    case ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT:
                        controller.orientationText.setText("竖屏");
                        controller.b.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                        break;
                }
                controller.hideControlPanel();
                break;
            }
            case 8: {
                // With isLoadedVod true, the click only goes back, without hiding the lock bar or
                // leaving full screen.
                boolean isAdMode = controller.isLoadedVod;
                if (isAdMode) {
                    if (controller.getContext() instanceof Activity) {
                        // The flag is set before onBackPressed(), so it is already true while the
                        // activity handles the back press.
                        controller.backPressPending = true;
                        Activity activity = (Activity) controller.getContext();
                        activity.onBackPressed();
                    }
                    return;
                }
                controller.lockBar.setVisibility(android.view.View.GONE);
                // In full screen, the back button leaves full screen instead of going back, using
                // the same portrait or landscape choice as kind 3.
                if (((playerview.PlayerWrapper)controller.a.player).isFullScreen()) {
                    if (controller.seriesPanel != null) {
                        controller.seriesPanel.setVisibility(android.view.View.GONE);
                    }
                    controller.optionsPanel.setVisibility(android.view.View.GONE);
                    controller.fullScreenButton.setImageResource(R.drawable.icon_full_screen_in);
                    controller.episodeButton.setVisibility(android.view.View.GONE);
                    controller.fullScreenBar.setVisibility(android.view.View.GONE);
                    controller.fullScreenTools.setVisibility(android.view.View.GONE);
                    int width = ((playerview.PlayerWrapper)controller.a.player).getVideoSize()[0];
                    int height = ((playerview.PlayerWrapper)controller.a.player).getVideoSize()[1];
                    if (kotlin.text.d_2.f(controller.b) < 10.0
                            && width < height) {
                        //竖屏
                        controller.setEnablePortrait(true);
                        controller.a.togglePortraitFullScreen();
                    } else {
                        //横屏
                        controller.setEnableLandscape(true);
                        controller.a.toggleFullScreen(controller.b);
                    }
                } else {
                    // Outside full screen it goes back only when the context is an Activity;
                    // otherwise nothing happens.
                    if (controller.getContext() instanceof Activity) {
                        controller.backPressPending = true;
                        Activity activity = (Activity) controller.getContext();
                        activity.onBackPressed();
                    }
                }
                break;
            }
            case 9: {
                controller.screenLocked = !controller.screenLocked;
                controller.lockButton.setImageResource(controller.screenLocked ?
                        R.drawable.icon_fox_video_lock:
                        R.drawable.icon_fox_video_unlock);
                // Only locking posts a message: 1005 through mainHandler, to hide every bar but
                // the lock bar. Unlocking posts none.
                if (controller.screenLocked) {
                    android.os.Message msg = android.os.Message.obtain();
                    msg.what = 1005;
                    controller.mainHandler.sendMessage(msg);
                }
                controller.setLocked(controller.screenLocked);
                VodControllerOriginal.refreshMiddleControls(controller);
                break;
            }
            case 10: {
                controller.uiHandler.removeCallbacks(controller.autoHideRunnable);
                controller.uiHandler.postDelayed(controller.autoHideRunnable, controller.hideDelayMs);
                long currentPos = ((playerview.PlayerWrapper)controller.a.player).getCurrentPosition();
                // Seeks back 10 * 1000 and clamps at 0: a position of 4000 gives -6000, which
                // becomes 0.
                currentPos = currentPos - 10 * 1000;
                currentPos = currentPos < 0 ? 0 : currentPos;
                controller.a.seekTo(currentPos);
                break;
            }
            case 11: {
                controller.uiHandler.removeCallbacks(controller.autoHideRunnable);
                controller.uiHandler.postDelayed(controller.autoHideRunnable, controller.hideDelayMs);
                // Same as kind 0, but it also keeps centerPlayButton's icon in step with
                // playButton.
                if (((playerview.PlayerWrapper)controller.a.player).isPlaying()) {
                    controller.a.pause();
                    controller.playButton.setImageResource(R.drawable.icon_home_play);
                    controller.centerPlayButton.setImageResource(R.drawable.icon_home_play);
                } else if (VodControllerOriginal.isFullAdDue(controller) && !controller.isLoadedVod) {
                    VodControllerOriginal.playOrShowPauseAd(controller);
                } else {
                    controller.a.start();
                    controller.playButton.setImageResource(R.drawable.icon_home_pause);
                    controller.centerPlayButton.setImageResource(R.drawable.icon_home_pause);
                }
                break;
            }

            case 12: {
                controller.uiHandler.removeCallbacks(controller.autoHideRunnable);
                controller.uiHandler.postDelayed(controller.autoHideRunnable, controller.hideDelayMs);
                long currentPos = ((playerview.PlayerWrapper)controller.a.player).getCurrentPosition();
                // The forward seek adds 10 * 1000 with no upper clamp; positions past the duration
                // go to seekTo as they are.
                currentPos = currentPos + 10 * 1000;
                controller.a.seekTo(currentPos);
                break;
            }
            case 13: {
                // In full screen, the player leaves full screen first, the same way kind 3 does,
                // and then cast devices are shown. Otherwise they are shown straight away. Both
                // paths skip the call when listener is null.
                boolean isFullState = ((playerview.PlayerWrapper)controller.a.player).isFullScreen();
                if (isFullState) {
                    controller.fullScreenButton.setImageResource(R.drawable.icon_full_screen_in);
                    controller.episodeButton.setVisibility(android.view.View.GONE);
                    controller.fullScreenBar.setVisibility(android.view.View.GONE);
                    controller.fullScreenTools.setVisibility(android.view.View.GONE);
                    controller.seriesPanel.setVisibility(android.view.View.GONE);
                    if (controller.a != null && controller.b != null) {
                        int width = ((playerview.PlayerWrapper)controller.a.player).getVideoSize()[0];
                        int height = ((playerview.PlayerWrapper)controller.a.player).getVideoSize()[1];
                        if (kotlin.text.d_2.f(controller.b) < 10.0
                                && width < height) {
                            //竖屏
                            controller.setEnablePortrait(true);
                            controller.a.togglePortraitFullScreen();
                        } else {
                            //横屏
                            controller.setEnableLandscape(true);
                            controller.a.toggleFullScreen(controller.b);
                        }
                    }
                    if (controller.listener != null) {
                        controller.listener.showCastDevices();
                    }
                } else {
                    if (controller.listener != null) {
                        controller.listener.showCastDevices();
                    }
                }
                break;

            }
            default: {
                // Any kind not matched above lands here, negative values included. Portrait asks
                // listener for settings, landscape builds the in-player settings panel, and an
                // undefined or square orientation does nothing.
                final int orientation = controller.getResources().getConfiguration().orientation;
                if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                    if (controller.listener != null) {
                        controller.listener.showSettings();
                    }
                } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    VodControllerOriginal.initSettingsPanel(controller);
                }
                break;
            }
        }
    }
}
