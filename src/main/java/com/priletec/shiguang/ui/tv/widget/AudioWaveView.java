/*
 * Draws five red bars along the bottom of the view, each with a random top edge. onMeasure stores
 * the size and derives the bar width. onDraw reads those values, resets the five reused
 * rectangles, draws them and then sends a delayed message to the RefreshHandler built with this
 * view.
 */
package com.priletec.shiguang.ui.tv.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import handler.RefreshHandler;

import java.util.Random;

public class AudioWaveView extends View {
    public final RefreshHandler refreshHandler;

    public Paint paint; // 画笔
    public Random random;

    public final int barCount = 7; // 矩形的数量
    public int barWidth; // 矩形的宽度
    public int measuredWidth; // 总宽度
    public int measuredHeight; // 总高度
    public RectF bar1Bounds; // 第一个矩形的区域
    public RectF bar2Bounds;
    public RectF bar3Bounds;
    public RectF bar4Bounds;
    public RectF bar5Bounds;

    public AudioWaveView(Context context) {
        super(context);
        refreshHandler = new RefreshHandler(this);

        init();
    }

    public AudioWaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        refreshHandler = new RefreshHandler(this);

        init();
    }


    /**
     * Allocates the paint, random source and rectangles once, so onDraw only resets them instead
     * of allocating on every frame.
     */
    public final void init() {
        paint = new Paint();
        paint.setColor(Color.RED);
        paint.setStyle(Paint.Style.FILL);

        random = new Random();

        bar1Bounds = new RectF();
        bar2Bounds = new RectF();
        bar3Bounds = new RectF();
        bar4Bounds = new RectF();
        bar5Bounds = new RectF();
    }


    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int mMarginSize = 8;
        // Bar n starts at n × interval; with barWidth 21 the bars begin at 0, 29, 58, 87 and 116
        // px.
        int interval = barWidth + mMarginSize;
        // nextInt gives a top edge from 0 to measuredHeight − 1, so each bar is 1 to
        // measuredHeight px tall. measuredHeight must be positive before the first draw, because
        // Random.nextInt throws for a bound of zero.
        int bar1Height = random.nextInt(measuredHeight);
        bar1Bounds.set(0, bar1Height, barWidth, measuredHeight);
        int bar2Height = random.nextInt(measuredHeight);
        bar2Bounds.set(interval, bar2Height, (interval + barWidth), measuredHeight);
        int bar3Height = random.nextInt(measuredHeight);
        bar3Bounds.set((interval * 2), bar3Height, (interval * 2) + barWidth, measuredHeight);
        int bar4Height = random.nextInt(measuredHeight);
        bar4Bounds.set((interval * 3), bar4Height, (interval * 3) + barWidth, measuredHeight);
        int bar5Height = random.nextInt(measuredHeight);
        bar5Bounds.set((interval * 4), bar5Height, (interval * 4) + barWidth, measuredHeight);
        canvas.drawRect(bar1Bounds, paint);
        canvas.drawRect(bar2Bounds, paint);
        canvas.drawRect(bar3Bounds, paint);
        canvas.drawRect(bar4Bounds, paint);
        canvas.drawRect(bar5Bounds, paint);

        // 延时刷新一次
        refreshHandler.sendEmptyMessageDelayed(0, 200);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        measuredWidth = MeasureSpec.getSize(widthMeasureSpec);
        measuredHeight = MeasureSpec.getSize(heightMeasureSpec);
        int mMarginSize = 8;
        // Width is shared as barCount bars with barCount − 1 gaps of 8 px; for a width of 200 px,
        // 200 − 48 = 152, and integer division by 7 gives a bar width of 21 px.
        int availableWidth = measuredWidth - ((barCount - 1) * mMarginSize);
        barWidth = availableWidth / barCount;
    }
}
