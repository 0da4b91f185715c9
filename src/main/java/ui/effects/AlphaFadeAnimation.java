/*
 * Fades a stroke-style paint per animation frame and keeps a line segment as its midpoint plus the
 * offsets of both ends from it. Only the paint's alpha changes over time, computed through
 * MathUtil.interpolate from endAlpha, startAlpha and the frame time.
 */
package ui.effects;

import android.graphics.Paint;
import android.graphics.PointF;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import java.util.Random;

import util.MathUtil;

public final class AlphaFadeAnimation extends Animation {
    public float startAlpha = 1.0F;
    public float offset;
    public final Paint paint = new Paint();
    public float endAlpha = 0.4F;
    public final PointF startOffset;
    public final PointF endOffset;
    public final PointF center;

    public AlphaFadeAnimation(PointF start, PointF end, int color, int width) {
        // The midpoint of start and end; for start (0,0) and end (4,2) the center is (2,1), giving
        // offsets (-2,-1) and (2,1).
        this.center = new PointF((start.x + end.x) / 2.0F, (start.y + end.y) / 2.0F);
        this.startOffset = new PointF(start.x - this.center.x, start.y - this.center.y);
        this.endOffset = new PointF(end.x - this.center.x, end.y - this.center.y);
        this.paint.setColor(color);
        this.paint.setStrokeWidth(width);
        this.paint.setAntiAlias(true);
        this.paint.setStyle(Paint.Style.STROKE);
    }

    /**
     * Sets the offset to a random value in (0, i].
     *
     * @param i upper bound of the offset
     */
    public final void randomizeOffset(int i) {
        // The argument must be positive, or nextInt throws IllegalArgumentException.
        offset = -(new Random()).nextInt(i) + i;
    }

    @Override
    public final void applyTransformation(float interpolatedTime, Transformation transformation) {
        float start = this.startAlpha;
        float alpha = MathUtil.interpolate(this.endAlpha, start, interpolatedTime, start);
        // Scaled to the paint's 0 to 255 range and truncated, so an alpha of 0.4 becomes 102.
        this.paint.setAlpha((int) (alpha * 255.0F));
    }
}
