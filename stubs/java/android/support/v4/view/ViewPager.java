// Stand-in for the Android Support Library class android.support.v4.view.ViewPager (support-core-ui)
// (not served here). The served SmartRefreshLayout 2.0.5 AARs (io.github.scwang90) are compiled against the
// Support Library; this forwards to the AndroidX class that replaced it.
package android.support.v4.view;

import android.content.Context;

public class ViewPager extends androidx.viewpager.widget.ViewPager {
    public ViewPager(Context context) {
        super(context);
    }
}
