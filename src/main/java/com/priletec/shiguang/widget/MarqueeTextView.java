/*
 * A text view that draws its text shifted left by scrollOffset and starts scrolling work once the
 * text is found wider than the view. onSizeChanged measures the text and posts a DispatchTask
 * built with this view to the handler, and onDraw applies the current offset.
 */
package com.priletec.shiguang.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Handler;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import app.util.DispatchTask;

public class MarqueeTextView extends AppCompatTextView {
    public float textWidth = 0;
    public float scrollOffset = 0;
    /**
     * new Handler() binds to the looper of the thread that creates the view.
     */
    public final Handler scrollHandler = new Handler();
    public boolean scrolling = false;
    public final TextPaint textPaint = getPaint();

    public MarqueeTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setLayerType(View.LAYER_TYPE_HARDWARE, null);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        canvas.save();
        canvas.translate(-scrollOffset, 0);
        super.onDraw(canvas);
        canvas.restore();
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        String text = getText().toString();
        textWidth = textPaint.measureText(text);
        // While scrolling is true, later size changes post nothing more.
        if (textWidth > getWidth() && !scrolling) {
            scrolling = true;
            DispatchTask scroller = new DispatchTask(this, 1);
            scrollHandler.postDelayed(scroller, 0);
        }
    }
}
