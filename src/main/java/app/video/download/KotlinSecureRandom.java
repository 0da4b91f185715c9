package app.video.download;

import java.security.SecureRandom;

import kotlin.collections.PrefUtils;

/**
 * Runs PrefUtils.ensureOpen() before each nextBytes call; synchronized as in the base method.
 */
public class KotlinSecureRandom extends SecureRandom {
    @Override
    public synchronized void nextBytes(byte[] bytes) {
        PrefUtils.ensureOpen();
        super.nextBytes(bytes);
    }
}
