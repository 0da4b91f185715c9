// Stand-in for Kongzue DialogV3's NotifyToastShadowView (com.kongzue.dialog.util.view, not served
// here): the shadow behind a notification toast. The app only hides it (setVisibility).
package com.kongzue.dialog.util.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class NotifyToastShadowView extends View {
    public NotifyToastShadowView(Context context) {
        super(context);
    }

    public NotifyToastShadowView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
