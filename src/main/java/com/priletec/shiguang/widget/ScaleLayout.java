/*
 * A RelativeLayout whose height can be tied to its width: when scale is positive, onMeasure asks
 * for a height of width × scale + offsetY. scale comes from layout attributes or from
 * setWidthAndHeightScale.
 */
package com.priletec.shiguang.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.priletec.shiguang.R;

public class ScaleLayout extends RelativeLayout {

    /**
     * 缩放比例
     */
    public float scale;
    public float offsetY;

    public ScaleLayout(Context context) {
        super(context);
    }

    public ScaleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.ScaleLayout);
        // Index 1 is the ratio itself. When it is absent, indices 2 and 3 give a width and height
        // whose ratio height ÷ width is used, and index 0 gives offsetY, which is read only in
        // that case.
        scale = typedArray.getFloat(1, -1);
        if(scale == -1) {
            float mWidth = typedArray.getFloat(2, -1);
            float mHeight = typedArray.getFloat(3, -1);

            offsetY = typedArray.getDimensionPixelOffset(0,0);
            if(mWidth > 0 && mHeight > 0) {
                scale = mHeight / mWidth;
            }
        }

        typedArray.recycle();
    }

    public ScaleLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setWidthAndHeightScale(float mScale) {
        scale = mScale;
        // A new layout pass measures the height again with the new ratio.
        requestLayout();
    }

    public void setOffsetY(float offsetY){
        this.offsetY = offsetY;
        requestLayout();
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (scale > 0) {
            // This spec is passed as the height spec, reusing the width's mode; a width of 1920 px
            // with scale 0.5625 and offsetY 0 asks for 1080 px. A scale of zero or below, as left
            // by the other constructors, falls back to normal measuring.
            int mWidthMeasureSpec = MeasureSpec.makeMeasureSpec((int) (MeasureSpec.getSize(widthMeasureSpec) * scale + offsetY), MeasureSpec.getMode(widthMeasureSpec));

            super.onMeasure(widthMeasureSpec, mWidthMeasureSpec);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
