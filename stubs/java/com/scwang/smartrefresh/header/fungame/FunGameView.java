// Stand-in for SmartRefreshHeader 1.x FunGameView (com.scwang.smartrefresh.header.fungame; 1.x was
// JCenter-only and no served 2.x module has the fun-game headers). Only what the copied end-of-game
// animator listener (app/refresh/FunGameEndListener) touches: the view and its game status field `D`
// (minified name), which the listener sets to 1 (playing) before a redraw.
package com.scwang.smartrefresh.header.fungame;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class FunGameView extends View {
    /** Game status: 0 prepare, 1 play, 2 fail, 3 over, 4 finish. */
    public int D;

    public FunGameView(Context context) {
        super(context);
    }

    public FunGameView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
