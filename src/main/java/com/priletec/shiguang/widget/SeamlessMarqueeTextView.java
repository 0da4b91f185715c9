package com.priletec.shiguang.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.text.TextPaint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Single-line text drawn twice, 50 px apart, when it is wider than the view, so the end of one
 * copy flows into the start of the next.
 */
public class SeamlessMarqueeTextView extends AppCompatTextView {
    public final float spacing = 50;
    public final TextPaint textPaint;
    public float textWidth = 0;
    public float startX = 0;

    public SeamlessMarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
        setEllipsize(null);
        // Software layer is set for the custom text drawing.
        setLayerType(LAYER_TYPE_SOFTWARE, null);

        textPaint = getPaint();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        String text = getText().toString();
        // Measured before each draw, so text set after layout is measured too.
        textWidth = textPaint.measureText(text);
        if (text.isEmpty() || textWidth <= getWidth()) {
            super.onDraw(canvas);
            return;
        }

        canvas.save();
        // The first copy starts startX left of the left edge and the second follows it; each draw
        // moves both 1 px to the left and asks for the next draw.
        float additionalX = textWidth + spacing;
        float baseline = getBaseline();

        canvas.drawText(text, -(startX % additionalX), baseline, textPaint);
        canvas.drawText(text, -(startX % additionalX) + additionalX, getBaseline(), textPaint);
        startX = (startX + 1) % additionalX;

        canvas.restore();
        invalidate();
    }
}
