/*
 * Raises the item limit of the material bottom navigation to six by overriding getMaxItemCount.
 * The three constructors pass straight to the parent, so the view works from code, from XML and
 * with a style attribute.
 */
package com.priletec.shiguang.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * The home screen's bottom menu: a material bottom navigation that takes six tabs (five plus the
 * game tab) where the material one stops at five.
 */
public class CustomBottomNavigationView extends BottomNavigationView {
    public static final int MAX_ITEM_COUNT = 6;

    public CustomBottomNavigationView(Context context) {
        super(context);
    }

    public CustomBottomNavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomBottomNavigationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Returns a compile-time constant rather than an instance field, so the value is already right
     * if the parent asks for it during its own constructor.
     */
    @Override
    public int getMaxItemCount() {
        return MAX_ITEM_COUNT;
    }
}
