// Stand-in for the Android Support Library class android.support.design.widget.AppBarLayout (design): the members SmartRefreshLayout's DesignUtil uses
// (served, 28.0.0, but its classes are not AndroidX's, which the app's views are: the served SmartRefreshLayout
// 2.0.5 AARs (io.github.scwang90), compiled against the Support Library, would not meet the app's lists through
// it). This forwarder maps the support name onto the AndroidX class, as Jetifier would at build time.
package android.support.design.widget;

import android.content.Context;

/**
 * This lacks the support class's (Context, AttributeSet) constructor, so XML inflation of this
 * name fails here.
 */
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
