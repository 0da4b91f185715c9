/*
 * Seek bar callbacks for several bars, chosen by kind. Kind 0 is the playback position, and kinds
 * 1 and 2 set the skip-start and skip-end values in playerConfig. Any other kind sets the window
 * brightness. Only kind 0 uses the drag callbacks: the time label updates while dragging, and the
 * real seek happens on release.
 */
package app.vod.listener;

import com.priletec.shiguang.player.controller.VodControllerOriginal;
import com.orhanobut.hawk.Hawk;

import xyz.doikki.videoplayer.controller.BaseVideoController;

public final class VodSeekBarListener implements android.widget.SeekBar.OnSeekBarChangeListener {

    public final VodControllerOriginal controller;
    public final int kind;

    public VodSeekBarListener(VodControllerOriginal controller, int kind) {
        this.kind = kind;
        this.controller = controller;
    }

    @Override
    public final void onProgressChanged(android.widget.SeekBar sb, int value, boolean fromUser) {
        VodControllerOriginal controller = this.controller;
        switch (kind) {
            case 0: {
                if (fromUser) {
                    // The target is duration times progress over max: with a duration of 600000,
                    // progress 500 and max 1000, it is 300000. This needs a max above 0, or the
                    // long division throws.
                    long newPosition = (((playerview.PlayerWrapper)controller.a.player).getDuration() * value) / sb.getMax();
                    if (controller.currentTimeText != null) {
                        controller.currentTimeText.setText(player.PlayerHelper.formatTime((int) newPosition));
                    }
                }
                break;
            }
            case 1: {
                // Runs for programmatic progress changes as well, since fromUser is not checked,
                // and stores st only in playerConfig, without calling saveConfig.
                controller.skipStartText.setText(app.util3.DateUtils.formatDuration(value));
                try {
                    controller.playerConfig.put("st", value);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            case 2: {
                controller.skipEndText.setText(app.util3.DateUtils.formatDuration(value));
                try {
                    controller.playerConfig.put("et", value);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }

            default: {
                // Progress maps to brightness as value / 100, clamped to 0..1: 75 gives 0.75 and
                // 150 gives 1.0. The label below shows the raw value, not the clamped one.
                float brightness = value / 100f;
                android.util.Log.d("yang", "brightness: " + brightness);
                if (brightness > 1.0f)
                    brightness = 1.0f;
                if (brightness < 0.0f)
                    brightness = 0.0f;
                android.view.WindowManager.LayoutParams attributes = controller.windowParams;
                android.view.Window window = controller.window;
                // The window attributes are applied only when both are set; the label, the Hawk
                // entry and the config are written regardless.
                if (attributes != null && window != null) {
                    attributes.screenBrightness = brightness;
                    window.setAttributes(attributes);
                }
                controller.brightnessText.setText("屏幕 " + value);
                Hawk.put("play_long_brightness", brightness);
                try {
                    controller.playerConfig.put("brightness", brightness);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
        }
    }

    @Override
    public final void onStartTrackingTouch(android.widget.SeekBar seekBar) {
        switch (kind) {
            case 0: {
                // While dragging, progress updates and fade-out are stopped, so the bar and panel
                // stay put under the finger.
                controller.dragging = true;
                BaseVideoController videoController = (BaseVideoController) controller.a.controller;
                videoController.stopProgress();
                ((BaseVideoController) controller.a.controller).stopFadeOut();
                break;
            }
            default:

        }
    }

    @Override
    public final void onStopTrackingTouch(android.widget.SeekBar sb) {
        VodControllerOriginal controller = this.controller;
        switch (kind) {
            case 0: {
                controller.uiHandler.removeCallbacks(controller.autoHideRunnable);
                controller.uiHandler.postDelayed(controller.autoHideRunnable, controller.hideDelayMs);
                // The seek uses the final progress with the same formula as onProgressChanged.
                // dragging is cleared, and progress and fade-out restart, only after seekTo.
                long newPosition = (((playerview.PlayerWrapper)controller.a.player).getDuration() * sb.getProgress()) / sb.getMax();
                controller.a.seekTo((int) newPosition);
                controller.dragging = false;
                ((BaseVideoController) controller.a.controller).startProgress();
                ((BaseVideoController) controller.a.controller).startFadeOut();
                break;
            }
            default:

        }
    }
}
