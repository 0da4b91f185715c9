package com.priletec.shiguang.start;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/**
 * Robolectric's runner, except that classes in kotlin.* packages are loaded inside the sandbox:
 * the app has classes of its own there (kotlin.text.d_2, kotlin.collections.a0_2, h_2) that call
 * Android, and Robolectric's default leaves kotlin.* to the outer class loader, where those calls
 * reach the plain android-all classes instead of the sandbox's.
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
}
