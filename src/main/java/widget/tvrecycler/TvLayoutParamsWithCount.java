/*
 * RecyclerView layout params with an extra spanCount field. Only the width/height constructor sets
 * spanCount to 1; the attribute and copy constructors leave it at 0.
 */
package widget.tvrecycler;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public final class TvLayoutParamsWithCount extends RecyclerView.LayoutParams
{
    public int spanCount;

    public TvLayoutParamsWithCount(int width, int height) {
        super(width, height);
        spanCount = 1;
    }

    public TvLayoutParamsWithCount(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TvLayoutParamsWithCount(ViewGroup.MarginLayoutParams source) {
        super(source);
    }
}
