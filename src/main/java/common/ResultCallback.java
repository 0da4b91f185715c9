/*
 * A one-method callback that hands back a background result as a plain Object.
 */
package common;

/**
 * Receives the result of a finished background step.
 */
public interface ResultCallback {
    void onResult(Object result);
}
