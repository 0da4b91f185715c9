/*
 * Adds nothing; the data and fallback layout go unchanged to BaseMultiItemAdapter.
 */
package adapter;

import java.util.List;

/** Multi-type adapter under its other name (see {@link BaseMultiItemAdapter}). */
public abstract class MultiItemAdapter<T, VH extends BaseViewHolder> extends BaseMultiItemAdapter<T, VH> {
    public MultiItemAdapter(List<T> data, int layoutResId) {
        super(data, layoutResId);
    }
}
