/*
 * Walks a progression by adding step to next until it equals finalElement; because last was
 * already aligned to the step, this equality marks the end exactly.
 */
package app.util3;

import java.util.NoSuchElementException;

import kotlin.collections.IntIterator;

public final class IntProgressionIterator extends IntIterator {
    public boolean hasNext;
    public final int finalElement;
    public int next;
    public final int step;

    public IntProgressionIterator(int first, int last, int step) {
        this.step = step;
        this.finalElement = last;
        // When the bounds run against the step the iterator starts empty, with next set to last.
        boolean hasElements = step > 0 ? first <= last : first >= last;
        this.hasNext = hasElements;
        this.next = !hasElements ? last : first;
    }

    @Override  // java.util.Iterator
    public final boolean hasNext() {
        return this.hasNext;
    }

    @Override  // kotlin.collections.IntIterator
    public final int nextInt() {
        int value = this.next;
        // The final element is returned without adding step, so nothing overflows even when last
        // is near Integer.MAX_VALUE.
        if (value != this.finalElement) {
            this.next = this.step + value;
        } else {
            // Any call after the final element, or on an empty iterator, throws
            // NoSuchElementException.
            if (!this.hasNext) {
                throw new NoSuchElementException();
            }
            this.hasNext = false;
        }
        return value;
    }
}
