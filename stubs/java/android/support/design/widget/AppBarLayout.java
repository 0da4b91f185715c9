// Stand-in for the Android Support Library class android.support.design.widget.AppBarLayout (design): the members SmartRefreshLayout's DesignUtil uses
// (not served here). The served SmartRefreshLayout 2.0.5 AARs (io.github.scwang90) are compiled against the
// Support Library; this forwards to the AndroidX class that replaced it.
package android.support.design.widget;

import android.content.Context;

public class AppBarLayout extends com.google.android.material.appbar.AppBarLayout {
    public interface OnOffsetChangedListener {
        void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset);
    }

    public AppBarLayout(Context context) {
        super(context);
    }

    public void addOnOffsetChangedListener(OnOffsetChangedListener listener) {
        addOnOffsetChangedListener((com.google.android.material.appbar.AppBarLayout.OnOffsetChangedListener)
                (layout, offset) -> listener.onOffsetChanged(this, offset));
    }
}
