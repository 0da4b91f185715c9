/*
 * A VideoView whose constructors only forward to VideoView and whose onMeasure only delegates to
 * it, so sizing follows VideoView's own measurement. The override is final, so subclasses cannot
 * change it.
 */
package com.priletec.shiguang.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

public class AdaptiveVideoView extends VideoView {
    public AdaptiveVideoView(Context context) {
        super(context);
    }

    public AdaptiveVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdaptiveVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 直接使用系统默认的测量方式，不进行自定义拉伸
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
