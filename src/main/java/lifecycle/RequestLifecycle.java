/*
 * A single-method contract that receives the Glide LifecycleListener a request registers.
 */
package lifecycle;

import com.bumptech.glide.manager.LifecycleListener;

/**
 * A lifecycle that requests follow: a listener added to it is started at once (the application's
 * lifecycle is always started).
 */
public interface RequestLifecycle {

    void onStartRequest(LifecycleListener listener);
}
