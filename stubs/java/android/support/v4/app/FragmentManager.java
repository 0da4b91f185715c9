// Stand-in for the Android Support Library class android.support.v4.app.FragmentManager (support-fragment)
// (served, 28.0.0, but not AndroidX's); see FragmentActivity. It lists the fragments of the platform manager it wraps.
package android.support.v4.app;

import java.util.List;

public class FragmentManager {
    private final android.app.FragmentManager manager;

    public FragmentManager(android.app.FragmentManager manager) {
        this.manager = manager;
    }

    /**
     * The support class lists support Fragments, not platform ones.
     */
    public List<android.app.Fragment> getFragments() {
        return manager.getFragments();
    }
}
