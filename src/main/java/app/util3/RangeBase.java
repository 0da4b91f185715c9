/*
 * Abstract base that joins ClosedRange and Iterable for range types.
 */
package app.util3;

public abstract class RangeBase implements ClosedRange, Iterable {
}
