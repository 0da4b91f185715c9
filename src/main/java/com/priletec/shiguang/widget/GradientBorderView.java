/*
 * Draws two rounded-rectangle outlines: an outer one stroked with a vertical two-color gradient
 * along the view's edge, and an inner white one inset from it. Paints and rectangles are made once
 * in init, and every size is converted from millimetres to pixels with AutoSizeUtils.mm2px.
 */
package com.priletec.shiguang.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class GradientBorderView extends View {
    public Paint gradientPaint;

    public Paint borderPaint;
    public RectF outerRect;
    public RectF innerRect;


    public GradientBorderView(Context context) {
        super(context);
        init();
    }

    public GradientBorderView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public final void init() {
        gradientPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        outerRect = new RectF();
        innerRect = new RectF();

        borderPaint.setColor(Color.parseColor("#FFFFFF"));
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(AutoSizeUtils.mm2px(getContext(),3f)); // 设置边框宽度

        // The gradient runs from y 0 to y 100 px, and CLAMP keeps the end color beyond that, so in
        // a 300 px tall view everything below 100 px is the second color.
        LinearGradient gradient = new LinearGradient(0, 0, 0,100,
                Color.parseColor("#DF657F"), Color.parseColor("#4F87C0"),
                Shader.TileMode.CLAMP);
        gradientPaint.setShader(gradient);
        gradientPaint.setStyle(Paint.Style.STROKE);
        gradientPaint.setStrokeWidth(AutoSizeUtils.mm2px(getContext(),5f)); // 设置渐变边框的宽度

    }

    /**
     * Both rectangles are rebuilt from the current size on every draw. A stroke is centred on its
     * path, so half of the 5 mm outer stroke falls outside the view and 2.5 mm shows. The inner 3
     * mm stroke, centred 4.5 mm in, covers 3 to 6 mm, leaving a 0.5 mm gap between the two.
     */
    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // 计算渐变边框区域
        outerRect.set(0, 0, getWidth(), getHeight());

        // 计算内部边框区域
        innerRect.set(AutoSizeUtils.mm2px(getContext(),4.5f),  AutoSizeUtils.mm2px(getContext(),4.5f),
                getWidth() -  AutoSizeUtils.mm2px(getContext(),4.5f), getHeight() -  AutoSizeUtils.mm2px(getContext(),4.5f));
        // 绘制渐变圆角边框
        canvas.drawRoundRect(outerRect, AutoSizeUtils.mm2px(getContext(),10f), AutoSizeUtils.mm2px(getContext(),10f), gradientPaint);

        // 绘制内部白色圆角边框
        canvas.drawRoundRect(innerRect, AutoSizeUtils.mm2px(getContext(),6f), AutoSizeUtils.mm2px(getContext(),6f), borderPaint);

    }

}
