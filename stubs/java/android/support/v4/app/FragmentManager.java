// Stand-in for the Android Support Library class android.support.v4.app.FragmentManager (support-fragment)
// (not served here); see FragmentActivity. It lists the fragments of the platform manager it wraps.
package android.support.v4.app;

import java.util.List;

public class FragmentManager {
    private final android.app.FragmentManager manager;

    public FragmentManager(android.app.FragmentManager manager) {
        this.manager = manager;
    }

    public List<android.app.Fragment> getFragments() {
        return manager.getFragments();
    }
}
