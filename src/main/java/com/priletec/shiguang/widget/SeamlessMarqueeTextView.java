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
        // startX is always 0, so the first copy starts at the right edge and the second after it;
        // nothing here advances the offset.
        float startX = 0;
        float additionalX = textWidth + spacing;
        float baseline = getBaseline();

        canvas.drawText(text, getWidth() - startX % additionalX, baseline, textPaint);
        canvas.drawText(text, getWidth() - startX % additionalX + additionalX, getBaseline(), textPaint);

        canvas.restore();
    }
}
