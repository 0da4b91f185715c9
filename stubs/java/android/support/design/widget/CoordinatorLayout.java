// Stand-in for the Android Support Library class android.support.design.widget.CoordinatorLayout (design)
// (not served here). The served SmartRefreshLayout 2.0.5 AARs (io.github.scwang90) are compiled against the
// Support Library; this forwards to the AndroidX class that replaced it.
package android.support.design.widget;

import android.content.Context;

public class CoordinatorLayout extends androidx.coordinatorlayout.widget.CoordinatorLayout {
    public CoordinatorLayout(Context context) {
        super(context);
    }
}
