/*
 * Guards a one-time client build with a flag checked and set under the instance lock, so
 * concurrent callers build it only once.
 */
package initializer;

import network.HttpClientProvider;

/**
 * Start-up work that waits until the splash has found an API line: it builds the app's shared
 * HTTP client before the first API request. Runs once; later calls do nothing.
 */
public final class AppInitializer {
    private static final AppInitializer INSTANCE = new AppInitializer();

    private boolean initialized;

    private AppInitializer() {
    }

    public static AppInitializer getInstance() {
        return INSTANCE;
    }

    public synchronized void initialize() {
        if (initialized) {
            return;
        }
        HttpClientProvider.getClient();
        // Set only after getClient returns, so if it throws, a later call tries again.
        initialized = true;
    }
}
