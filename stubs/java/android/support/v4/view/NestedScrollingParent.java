// Stand-in for the Android Support Library interface android.support.v4.view.NestedScrollingParent (support-compat)
// (served, 28.0.0, but its classes are not AndroidX's, which the app's views are: the served SmartRefreshLayout
// 2.0.5 AARs (io.github.scwang90), compiled against the Support Library, would not meet the app's lists through
// it). This forwarder maps the support name onto the AndroidX class, as Jetifier would at build time.
package android.support.v4.view;

public interface NestedScrollingParent extends androidx.core.view.NestedScrollingParent {
}
