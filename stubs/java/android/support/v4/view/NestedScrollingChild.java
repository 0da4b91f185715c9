// Stand-in for the Android Support Library interface android.support.v4.view.NestedScrollingChild (support-compat)
// (not served here). The served SmartRefreshLayout 2.0.5 AARs (io.github.scwang90) are compiled against the
// Support Library; this forwards to the AndroidX class that replaced it.
package android.support.v4.view;

public interface NestedScrollingChild extends androidx.core.view.NestedScrollingChild {
}
