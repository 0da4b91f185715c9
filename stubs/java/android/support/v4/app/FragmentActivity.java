// Stand-in for the Android Support Library class android.support.v4.app.FragmentActivity (support-fragment)
// (served, 28.0.0, but not AndroidX's, as the app's activities are). The served SmartRefreshLayout 2.0.5 AARs
// (io.github.scwang90) are compiled against the Support Library: ClassicsHeader asks an activity of this type for its fragments. No app activity is
// one (they are AndroidX activities); this one answers with the platform fragment manager.
package android.support.v4.app;

import android.app.Activity;

public class FragmentActivity extends Activity {
    /**
     * Unlike the support class, this builds a new wrapper on every call.
     */
    public FragmentManager getSupportFragmentManager() {
        return new FragmentManager(getFragmentManager());
    }
}
