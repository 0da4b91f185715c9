/*
 * Yields chars from char 1 towards last, in increments of step, which may be negative. hasNext is
 * decided once in the constructor, and next() clears it when it returns finalElement. Iteration
 * therefore ends only if last is reachable in whole steps from char 1.
 */
package app.util3;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Walks a {@link CharProgression}: from its first char (char 1) to the last one, by step.
 */
public final class CharProgressionIterator implements Iterator<Character> {
    private static final char FIRST = (char) 1;
    public boolean hasNext;
    public final int finalElement;
    public int next;
    public final int step;

    public CharProgressionIterator(char last, int step) {
        this.step = step;
        this.finalElement = last;
        // Empty case: with step 2 and last char 0, char 1 is already past the end, so hasNext
        // starts false and next holds last.
        boolean hasElements = step > 0 ? FIRST <= last : FIRST >= last;
        this.hasNext = hasElements;
        this.next = hasElements ? FIRST : last;
    }

    @Override
    public boolean hasNext() {
        return hasNext;
    }

    @Override
    public Character next() {
        int value = next;
        // Example with last 5 and step 2: returns 1, then 3, then 5, which equals finalElement and
        // turns hasNext false.
        if (value != finalElement) {
            next = value + step;
        } else {
            if (!hasNext) {
                throw new NoSuchElementException();
            }
            hasNext = false;
        }
        return (char) value;
    }
}
