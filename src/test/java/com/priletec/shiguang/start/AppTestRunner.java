/*
 * Provides the runner and the Instrumentation shadow these tests use. The runner changes the
 * sandbox's class-loader settings for each test method. The shadow sets service-connection
 * behaviour from the moment each instrumentation is constructed.
 */
package com.priletec.shiguang.start;

import android.app.Instrumentation;
import android.content.ComponentName;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Implements;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;
import org.robolectric.shadows.ShadowInstrumentation;

/**
 * Robolectric's runner, except that classes in kotlin.* packages are loaded inside the sandbox:
 * the app has classes of its own there (kotlin.text.d_2, kotlin.collections.PrefUtils, h_2) that call
 * Android, and Robolectric's default leaves kotlin.* to the outer class loader, where those calls
 * reach the plain android-all classes instead of the sandbox's. Bound services are handled as on
 * a phone by {@link PhoneInstrumentation}, which robolectric.properties names.
 */
public class AppTestRunner extends RobolectricTestRunner {

    public AppTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        // Starts from Robolectric's own settings for this method, so everything except the two
        // changes below is kept.
        InstrumentationConfiguration.Builder builder = new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method));
        // Removing the "kotlin." prefix lets the sandbox load and instrument those classes itself.
        builder.packagesToNotAcquire.remove("kotlin.");
        // The sandbox cache does not compare that list; this entry keeps this sandbox apart.
        builder.doNotAcquireClass(AppTestRunner.class);
        return builder.build();
    }

    /**
     * From the moment each test's instrumentation exists, bound services' connections are told a
     * component name, as on a phone (Robolectric's default is null, on which the push SDK's ACCS
     * connection fails), and an unbind does not call their onServiceDisconnected, as on a phone
     * (that connection unbinds again from the callback, which under Robolectric's default never
     * ends). The push SDK's threads outlive a test and also bind while the next test's application
     * is set up, before any test lifecycle hook runs, so this is set here and not there.
     */
    @Implements(Instrumentation.class)
    public static class PhoneInstrumentation extends ShadowInstrumentation {
        public PhoneInstrumentation() {
            // Every bound connection's onServiceConnected receives this component name, with a
            // null binder.
            defaultServiceConnectionData = new ServiceConnectionDataWrapper(new ComponentName("cc.vod.film", "BoundService"), null);
            setUnbindServiceCallsOnServiceDisconnected(false);
        }
    }
}
