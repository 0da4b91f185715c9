/*
 * Routes seek bar moves to one of four effects chosen by mode. Modes 0 and 1 show the progress as
 * a time and save it under "st" or "et" in PlayFragment's playRecord. Mode 2 turns progress into
 * screen brightness for a PlayFragment's window, and any other mode does the same for a
 * StudioPlayFragment; both also save it under "brightness" and persist it with Hawk under
 * "play_long_brightness". The owner must be the fragment type its mode expects.
 */
package app.ui;

import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.SeekBar;
import android.widget.TextView;

import com.orhanobut.hawk.Hawk;

import app.base.BaseFragment;
import app.util3.DateUtils;

public final class PlayerSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final BaseFragment owner;
    public final TextView valueText;
    /**
     * 0 and 1 pick the "st" and "et" keys, 2 targets PlayFragment brightness, any other value
     * StudioPlayFragment brightness.
     */
    public final int mode;

    public PlayerSeekBarListener(BaseFragment owner, TextView valueText, int mode) {
        this.owner = owner;
        this.valueText = valueText;
        this.mode = mode;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        switch (mode) {
            case 0:
                valueText.setText(DateUtils.formatTime(progress));
                // The cast is inside the try, so an owner of another type is logged instead of
                // thrown.
                try {
                    PlayFragment fragment = (PlayFragment) owner;
                    fragment.playRecord.put("st", progress);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 1:
                valueText.setText(DateUtils.formatTime(progress));
                try {
                    PlayFragment fragment = (PlayFragment) owner;
                    fragment.playRecord.put("et", progress);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 2: {
                // Progress maps to brightness in hundredths: 70 gives 0.7, while 150 gives 1.5 and
                // is clamped to 1 below.
                float b = progress / 100.0f;
                Log.d("vodlog", "brightness: " + b);

                // 限制亮度范围在 0-1 之间
                if (b > 1) {
                    b = 1;
                }
                if (b < 0) {
                    b = 0;
                }

                // Unlike modes 0 and 1, this cast is outside the try, so an owner that is not a
                // PlayFragment throws ClassCastException.
                PlayFragment fragment = (PlayFragment) owner;
                WindowManager.LayoutParams params = fragment.windowParams;
                // Brightness is applied only when both the stored layout params and the window
                // exist; the label and saved values update regardless.
                if (params != null) {
                    Window window = fragment.window;
                    if (window != null) {
                        params.screenBrightness = b;
                        window.setAttributes(params);
                    }
                }
                // The label shows the raw progress, while the clamped float is what gets saved.
                valueText.setText("屏幕 " + progress);
                Hawk.put("play_long_brightness", b);
                try {
                    fragment.playRecord.put("brightness", b);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            default: {
                float c = progress / 100.0f;
                Log.d("vodlog", "brightness: " + c);

                // 限制亮度范围在 0-1 之间
                if (c > 1) {
                    c = 1;
                }
                if (c < 0) {
                    c = 0;
                }

                StudioPlayFragment fragment = (StudioPlayFragment) owner;
                WindowManager.LayoutParams params = fragment.windowParams;
                if (params != null) {
                    Window window = fragment.window;
                    if (window != null) {
                        params.screenBrightness = c;
                        window.setAttributes(params);
                    }
                }
                valueText.setText("屏幕 " + progress);
                Hawk.put("play_long_brightness", c);
                try {
                    fragment.playInfoJson.put("brightness", c);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
        }
    }

    /**
     * Touch start and stop need no handling; all work happens per progress change.
     */
    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {

    }
}
