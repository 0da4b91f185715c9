package com.priletec.shiguang.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;

import java.lang.reflect.Method;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.DefaultTestLifecycle;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.TestLifecycle;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/**
 * Robolectric's runner, except that classes in kotlin.* packages are loaded inside the sandbox:
 * the app has classes of its own there (kotlin.text.d_2, kotlin.collections.a0_2, h_2) that call
 * Android, and Robolectric's default leaves kotlin.* to the outer class loader, where those calls
 * reach the plain android-all classes instead of the sandbox's. Bound services' connections are
 * told a component name, as on a phone (Robolectric's default is null, which the push SDK logs),
 * and an unbind does not call their onServiceDisconnected, as on a phone (the push SDK's ACCS
 * connection unbinds again from that callback, which under Robolectric's default never ends).
 */
public class AppTestRunner extends RobolectricTestRunner {

    public AppTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        InstrumentationConfiguration.Builder builder = new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method));
        builder.packagesToNotAcquire.remove("kotlin.");
        // The sandbox cache does not compare that list; this entry keeps this sandbox apart.
        builder.doNotAcquireClass(AppTestRunner.class);
        return builder.build();
    }

    @Override
    protected Class<? extends TestLifecycle> getTestLifecycleClass() {
        return Lifecycle.class;
    }

    /** Sets the component name that Robolectric hands to every bound service's connection, and a phone's unbind. */
    public static class Lifecycle extends DefaultTestLifecycle {
        @Override
        public void beforeTest(Method method) {
            super.beforeTest(method);
            Application app = RuntimeEnvironment.getApplication();
            shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, "BoundService"), null);
            shadowOf(app).setUnbindServiceCallsOnServiceDisconnected(false);
        }
    }
}
