/*
 * Closed int range with value equality: every empty range equals every other and hashes to -1,
 * while non-empty ranges compare and hash on first and last, keeping equals and hashCode
 * consistent.
 */
package app.util3;

public final class IntRange extends IntProgression implements ClosedRange {
    /**
     * 1..0 is empty because first is above last.
     */
    public static final IntRange EMPTY = new IntRange(1, 0, 1);

    public IntRange(final int start, final int endInclusive, final int step) {
        super(start, endInclusive, step);
    }

    @Override
    public final boolean equals(final Object o) {
        if (o instanceof IntRange) {
            if (this.isEmpty() && ((IntRange)o).isEmpty()) {
                return true;
            }
            // Step is not compared, so only the two ends decide equality.
            return this.first == ((IntRange)o).first && this.last == ((IntRange)o).last;
        }
        return false;
    }

    @Override
    public final Comparable getEndInclusive() {
        return this.last;
    }

    @Override
    public final Comparable getStart() {
        return this.first;
    }

    @Override
    public final int hashCode() {
        int n;
        if (this.isEmpty()) {
            n = -1;
        } else {
            // 2..5 hashes to 2 * 31 + 5 = 67.
            n = this.first * 31 + this.last;
        }
        return n;
    }

    public final boolean isEmpty() {
        return this.first > this.last;
    }

    @Override
    public final String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append(this.first);
        sb.append("..");
        sb.append(this.last);
        // Prints the ends only, as "2..5", without the step.
        return sb.toString();
    }
}
