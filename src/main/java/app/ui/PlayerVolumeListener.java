/*
 * Maps a 0-to-100 volume slider onto the device's media stream volume and shows the slider value
 * in a label. Mode 0 records the value under "voice" in a PlayFragment owner's playRecord. Any
 * other mode records it in a StudioPlayFragment owner's playInfoJson. The fromUser flag is not
 * checked, so changes made in code also set the volume.
 */
package app.ui;

import android.media.AudioManager;
import android.util.Log;
import android.widget.SeekBar;
import android.widget.TextView;

import app.base.BaseFragment;

public final class PlayerVolumeListener implements SeekBar.OnSeekBarChangeListener {
    public final int mode;
    public final BaseFragment owner;
    public final int maxVolume;
    public final AudioManager audioManager;
    public final TextView volumeText;

    public PlayerVolumeListener(BaseFragment player, int maxVolume, AudioManager AudioManager, TextView text, int mode) {
        this.mode = mode;
        this.owner = player;
        this.maxVolume = maxVolume;
        this.audioManager = AudioManager;
        this.volumeText = text;
    }

    private final void onDragStart(SeekBar seekBar) {
    }

    private final void onDragEnd(SeekBar seekBar) {
    }

    private final void onDragMove(SeekBar seekBar) {
    }

    private final void onDragCancel(SeekBar seekBar) {
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        float index;
        String buildersModelBuilt;
        switch (mode) {
            case 0:
                // Progress is scaled into 0 to maxVolume: with maxVolume 15, progress 50 gives
                // 7.5, which the int cast below turns into 7.
                index = progress * maxVolume / 100f;
                Log.d("yang", "index: " + index);
                // Clamping keeps the index in range when progress falls outside 0 to 100, for
                // example on a seek bar with a larger max.
                if (index > maxVolume) {
                    index = maxVolume;
                }
                if (index < 0) {
                    index = 0;
                }
                AudioManager com = audioManager;
                int volumeIndex = (int) index;
                // Stream type 3 is AudioManager.STREAM_MUSIC; flags 0 means no system volume UI is
                // shown.
                com.setStreamVolume(3, volumeIndex, 0);
                buildersModelBuilt = "音量 " + progress;
                volumeText.setText(buildersModelBuilt);
                // The cast sits inside the try, so an owner of the other type or a missing record
                // is caught and printed, and the volume change still stands.
                try {
                    ((PlayFragment)owner).playRecord.put("voice", progress);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                // Same scaling and clamping as mode 0; only the record written to differs.
                index = progress * maxVolume / 100f;
                Log.d("yang", "index: " + index);
                if (index > maxVolume) {
                    index = maxVolume;
                }
                if (index < 0) {
                    index = 0;
                }
                audioManager.setStreamVolume(3, (int) index, 0);
                buildersModelBuilt = "音量 " + progress;
                volumeText.setText(buildersModelBuilt);
                try {
                    ((StudioPlayFragment)owner).playInfoJson.put("voice", progress);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
