/*
 * Holds a view together with the margin layout params it edits, so callers can change its size or
 * one margin at a time. Each setter writes one field of the shared params object and passes it
 * back through setLayoutParams, so the view is laid out again with the change.
 */
package com.priletec.shiguang.ui.tv.widget;

import android.view.View;
import android.view.ViewGroup;

public class ViewObj {
    public final View view;
    public final ViewGroup.MarginLayoutParams layoutParams;

    /**
     * The params object is kept and changed in place, so changes from different setters add up
     * rather than replace each other.
     */
    public ViewObj(View view, ViewGroup.MarginLayoutParams layoutParams){
        this.view = view;
        this.layoutParams = layoutParams;
    }

    /**
     * @param height 实际高度，px为单位
     */
    public void setHeight(int height){
        layoutParams.height = height;
        view.setLayoutParams(layoutParams);
    }

    public void setMarginBottom(int marginBottom){
        layoutParams.bottomMargin = marginBottom;
        view.setLayoutParams(layoutParams);
    }
    public void setMarginLeft(int marginLeft){
        layoutParams.leftMargin = marginLeft;
        view.setLayoutParams(layoutParams);
    }
    public void setMarginRight(int marginRight){
        layoutParams.rightMargin = marginRight;
        view.setLayoutParams(layoutParams);
    }
    public void setMarginTop(int marginTop){
        layoutParams.topMargin = marginTop;
        view.setLayoutParams(layoutParams);
    }

    /**
     *
     * @param width 实际宽度，px为单位
     */
    public void setWidth(int width){
        layoutParams.width = width;
        view.setLayoutParams(layoutParams);
    }
}
