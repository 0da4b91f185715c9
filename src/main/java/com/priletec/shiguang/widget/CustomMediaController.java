/*
 * A MediaController that hides the framework's pause, fast-forward and rewind controls each time
 * it is shown or anchored. It looks the views up through their android-package id names and sets
 * them GONE after the super call has set up the controller.
 */
package com.priletec.shiguang.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.MediaController;

public class CustomMediaController extends MediaController {
    public CustomMediaController(Context context) {
        super(context);
    }

    public CustomMediaController(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void show(int timeout) {
        super.show(timeout);
        hideSystemButtons();
    }

    public final void hideSystemButtons() {
        try {
            // Controls that are not found are skipped by the null checks; other exceptions are
            // printed and ignored.
            View playButton = findViewById(getResources().getIdentifier("pause", "id", "android"));
            if (playButton != null) {
                playButton.setVisibility(GONE);
            }
            View fastForwardButton = findViewById(getResources().getIdentifier("ffwd", "id", "android"));
            if (fastForwardButton != null) {
                fastForwardButton.setVisibility(GONE);
            }
            View rewindButton = findViewById(getResources().getIdentifier("rew", "id", "android"));
            if (rewindButton != null) {
                rewindButton.setVisibility(GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setAnchorView(View view) {
        super.setAnchorView(view);
        hideSystemButtons();
    }
}
