package app.video.download;

import java.security.SecureRandom;

import kotlin.collections.a0_2;

/**
 * Runs a0_2.i() before each nextBytes call; synchronized as in the base method.
 */
public class KotlinSecureRandom extends SecureRandom {
    @Override
    public synchronized void nextBytes(byte[] bytes) {
        a0_2.i();
        super.nextBytes(bytes);
    }
}
