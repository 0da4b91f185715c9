/*
 * Checked exception that wraps another throwable as its cause; its message becomes the cause's
 * toString().
 */
package app.error;

public class WrappedException extends Exception {
    public WrappedException(Throwable e) {
        super(e);
    }
}
