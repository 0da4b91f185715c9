/*
 * An ImageView that clips its drawing to a rectangle with a separately sized radius at each
 * corner. The radii come from RoundCornerImageView attributes, and any corner left at zero takes
 * the default radius. onLayout stores the view size, and onDraw uses it to build the clip path
 * when the corners fit.
 */
package com.priletec.shiguang.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.priletec.shiguang.R;

/**
 * 自定义圆角四个角的ImageView
 */
@SuppressLint("AppCompatCustomView")
public class RadiuImageView extends ImageView {
    public float viewWidth;
    public float viewHeight;
    public int defaultRadius;
    public int topLeftRadius;
    public int topRightRadius;
    public int bottomLeftRadius;
    public int bottomRightRadius;

    /**
     * Each constructor chains to the next and then reads the attributes itself, so a one-argument
     * construction reads them three times, with the same result each time.
     */
    public RadiuImageView(Context context) {
        this(context, null);
        readAttributes(context, null);
    }

    public RadiuImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        readAttributes(context, attrs);
    }

    public RadiuImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
    }

    /**
     * 初始化一些基本参数
     */
    public final void readAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundCornerImageView);
        // Attributes are read by index: 4 is the default radius, 1 top-left, 3 top-right, 2
        // bottom-right and 0 bottom-left, all in pixels.
        defaultRadius = typedArray.getDimensionPixelOffset(4, 0);
        topLeftRadius = typedArray.getDimensionPixelOffset(1, 0);
        topRightRadius = typedArray.getDimensionPixelOffset(3, 0);
        bottomRightRadius = typedArray.getDimensionPixelOffset(2, 0);
        bottomLeftRadius = typedArray.getDimensionPixelOffset(0, 0);

        if (topLeftRadius == 0) topLeftRadius = defaultRadius;
        if (topRightRadius == 0) topRightRadius = defaultRadius;
        if (bottomRightRadius == 0) bottomRightRadius = defaultRadius;
        if (bottomLeftRadius == 0) bottomLeftRadius = defaultRadius;

        typedArray.recycle();
    }

    /**
     * The clip is applied only when the larger left radius plus the larger right radius fit in the
     * width, and the larger top radius plus the larger bottom radius are less than the height.
     * With all radii 20 and a 100 × 30 view, 30 is not above 40, so the image is drawn unclipped.
     * Before the first layout the stored size is 0, so nothing is clipped.
     */
    @Override
    public final void onDraw(Canvas canvas) {
        //左边圆角路径与右边圆角路径的交叉点
        int bottomRadiusAndTopCross = Math.max(topLeftRadius, bottomLeftRadius)
                + Math.max(topRightRadius, bottomRightRadius);
        //底部圆角路径与上部圆角路径的交叉点
        int leftRadiusAndRightCross = Math.max(topLeftRadius, topRightRadius)
                + Math.max(bottomLeftRadius, bottomRightRadius);
        //如果发现边角路径有交集的点 则不再绘制边角 以防止边角不对称
        if (viewWidth >= bottomRadiusAndTopCross && viewHeight > leftRadiusAndRightCross) {
            Path path = new Path();
            path.moveTo(topLeftRadius, 0);
            path.lineTo(viewWidth - topRightRadius, 0);
            // Each corner is a quadratic curve with its control point at the corner itself, so
            // corners are curved but not exact circular arcs.
            path.quadTo(viewWidth, 0, viewWidth, topRightRadius);
            path.lineTo(viewWidth, viewHeight - bottomRightRadius);
            path.quadTo(viewWidth, viewHeight, viewWidth - bottomRightRadius, viewHeight);
            path.lineTo(bottomLeftRadius, viewHeight);
            path.quadTo(0, viewHeight, 0, viewHeight - bottomLeftRadius);
            path.lineTo(0, topLeftRadius);
            path.quadTo(0, 0, topLeftRadius, 0);
            canvas.clipPath(path);
        }
        super.onDraw(canvas);
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        viewWidth = getWidth();
        viewHeight = getHeight();
    }
}
