/*
 * RecyclerView layout params that add spanIndex and spanSize fields. Every constructor only
 * delegates to the base class, so both fields start at 0 until a caller sets them.
 */
package widget.tvrecycler;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public final class TvLayoutParams extends RecyclerView.LayoutParams
{
    public int spanIndex;
    public int spanSize;

    public TvLayoutParams(int width, int height) {
        super(width, height);
    }

    public TvLayoutParams(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public TvLayoutParams(ViewGroup.MarginLayoutParams source) {
        super(source);
    }
}
