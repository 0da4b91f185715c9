/*
 * Char iterable whose last element is CacheUtils.getProgressionLastElement(1, 0, 1), which returns
 * 0 because start is not below end.
 */
package app.util3;

import java.util.Iterator;

public abstract class CharProgression implements Iterable {
    public final char last = (char) CacheUtils.getProgressionLastElement(1, 0, 1);
    public final int step;

    public CharProgression() {
        this.step = 1;
    }

    @Override  // java.lang.Iterable
    public final Iterator iterator() {
        return new CharProgressionIterator(this.last, this.step);
    }
}
