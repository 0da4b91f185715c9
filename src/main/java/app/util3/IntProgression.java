/*
 * Arithmetic progression of ints whose last element is aligned to the step once, in the
 * constructor, and then walked by IntProgressionIterator.
 */
package app.util3;

import java.util.Iterator;

public abstract class IntProgression implements Iterable {
    public final int first;
    public final int last;
    public final int step;

    public IntProgression(int start, int endInclusive, int step) {
        if (step == 0) {
            throw new IllegalArgumentException("Step must be non-zero.");
        }
        // Integer.MIN_VALUE is refused because negating it overflows back to itself, which would
        // break the descending path of getProgressionLastElement.
        if (step == Integer.MIN_VALUE) {
            throw new IllegalArgumentException("Step must be greater than Int.MIN_VALUE to avoid overflow on negation.");
        }
        this.first = start;
        // last is pulled back to a reachable value: (0, 10, 3) stores 9, so iteration never passes
        // endInclusive.
        this.last = CacheUtils.getProgressionLastElement(start, endInclusive, step);
        this.step = step;
    }

    @Override // java.lang.Iterable
    public final Iterator iterator() {
        return new IntProgressionIterator(this.first, this.last, this.step);
    }

}
