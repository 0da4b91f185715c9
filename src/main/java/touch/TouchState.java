/*
 * Plain holder whose public fields callers read and write directly, with no locking or copying.
 */
package touch;

import android.graphics.PointF;

/**
 * Where the last touch went down in the content (null before any) and whether nested scrolling
 * counts when the content's edges are checked.
 */
public final class TouchState {
    public PointF point;
    public boolean nestedScroll;
}
