/*
 * Links the settings volume bar to the system music stream. Each move by the user sets the stream
 * volume without showing the system volume panel (flags 0), updates the label and records the
 * percent in playerConfig. The config is saved once, when the drag ends.
 */
package control;

import android.media.AudioManager;
import android.widget.SeekBar;

import com.priletec.shiguang.player.controller.VodControllerOriginal;

/**
 * The volume bar of the settings panel: 0..100 percent of the music stream's range.
 */
public final class VolumeSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final VodControllerOriginal controller;
    public final int maxVolume;
    public final AudioManager audioManager;

    public VolumeSeekBarListener(VodControllerOriginal controller, int maxVolume, AudioManager audioManager) {
        this.controller = controller;
        this.maxVolume = maxVolume;
        this.audioManager = audioManager;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Moves made in code, such as restoring the bar's position, are ignored, so they change
        // neither the system volume nor the config. Progress is multiplied before dividing, so 10
        // percent of 15 steps gives 1 rather than 0.
        if (!fromUser) {
            return;
        }
        // e.g. 50 percent of a 15-step stream is step 7.
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress * maxVolume / 100, 0);
        controller.voiceText.setText("音量 " + progress);
        try {
            controller.playerConfig.put("voice", progress);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Saving waits until the finger lifts and is skipped when no host listener is set.
        if (controller.listener != null) {
            controller.listener.saveConfig();
        }
    }
}
