/*
 * Stateless float helpers; nothing to set up.
 */
package util;

/**
 * Small arithmetic helpers for animations.
 */
public final class MathUtil {
    private MathUtil() {
    }

    /**
     * The value a fraction of the way from {@code from} to {@code to}, offset by {@code base}:
     * (to - from) * fraction + base. With base equal to from it is the linear interpolation.
     */
    public static float interpolate(float to, float from, float fraction, float base) {
        // Note the order, target before start: to 10, from 2, fraction 0.5, base 2 gives 8 × 0.5 +
        // 2 = 6.
        return (to - from) * fraction + base;
    }
}
