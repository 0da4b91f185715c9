/*
 * Holds one static null check that returns its argument, so a value can be checked and assigned in
 * one expression.
 */
package app.check;

/**
 * Argument checks of the image decoding code.
 */
public final class Preconditions {
    private Preconditions() {
    }

    /** The argument itself; a null one throws with the message. */
    public static <T> T checkNotNull(T arg, String message) {
        if (arg == null) {
            throw new NullPointerException(message);
        }
        return arg;
    }
}
