/*
 * Two counters and a ratio; 512 done of 2048 gives 0.25, and a total of 0 or less gives 0 instead
 * of dividing.
 */
package model;

/** How far an upload or download has got: bytes done of bytes in all. */
public class Progress {

    public long currentSize;
    public long totalSize;

    /** Done share from 0 to 1; 0 while the total is unknown. */
    public float fraction() {
        return totalSize <= 0 ? 0f : (float) currentSize / totalSize;
    }
}
