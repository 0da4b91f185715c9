/*
 * A frame layout that holds the TV search keys and one shared focus listener. The listener is
 * built with this keyboard, so it can reach excludedView. That field is public, is set from
 * outside and stays null until then.
 */
package com.priletec.shiguang.ui.tv.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import app.ui.keyboard.KeyboardFocusListener;

/**
 * The on-screen search keyboard of the TV layout: its keys show as selected while they hold the
 * focus, except the one excluded view.
 */
public class SearchKeyboard extends FrameLayout {
    /** A key that keeps its own selected state when it gains or loses the focus. */
    public View excludedView;
    /** Set on each focusable key that has no focus listener of its own. */
    public final View.OnFocusChangeListener focusChangeListener = new KeyboardFocusListener(this);

    public SearchKeyboard(Context context) {
        super(context);
    }

    public SearchKeyboard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
