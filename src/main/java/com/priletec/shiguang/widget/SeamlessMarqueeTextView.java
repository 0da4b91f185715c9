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
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        String text = getText().toString();
        // Width is measured on size change and again before each draw, so new text is measured.
        textWidth = textPaint.measureText(text);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        String text = getText().toString();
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
