// Stand-in for Kongzue DialogV3's ProgressView (com.kongzue.dialog.util.view, not served here): an arc
// spinner with the angle properties its animators drive (app/dialog/anim/*) and the two fields they
// reach under their minified names.
package com.kongzue.dialog.util.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class ProgressView extends View {
    /** Flipped on every animation repeat; while set the arc grows, else it shrinks. */
    public boolean d;
    /** Start offset in degrees, moved on by the repeat listener. */
    public float f;

    private float currentGlobalAngle;
    private float currentSweepAngle;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();

    public ProgressView(Context context) {
        this(context, null);
    }

    public ProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(6f);
        paint.setColor(0xFFFFFFFF);
    }

    public float getCurrentGlobalAngle() {
        return currentGlobalAngle;
    }

    public void setCurrentGlobalAngle(float angle) {
        currentGlobalAngle = angle;
        invalidate();
    }

    public float getCurrentSweepAngle() {
        return currentSweepAngle;
    }

    public void setCurrentSweepAngle(float angle) {
        currentSweepAngle = angle;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float inset = paint.getStrokeWidth();
        bounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
        float start = currentGlobalAngle - f;
        float sweep = currentSweepAngle;
        if (!d) {
            start += sweep;
            sweep = 360f - sweep;
        }
        canvas.drawArc(bounds, start, sweep, false, paint);
    }
}
