/*
 * A single-method contract that takes the Glide LifecycleListener to release.
 */
package lifecycle;

import com.bumptech.glide.manager.LifecycleListener;

/**
 * The other half of the request lifecycle: where a listener is let go again (nothing to undo for
 * the application's lifecycle, which never stops).
 */
public interface ListenerRegistry {

    void onCallbackStart(LifecycleListener listener);
}
