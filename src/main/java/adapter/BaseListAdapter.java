/*
 * Adds nothing to BaseItemAdapter; the data and layout go straight to its constructor.
 */
package adapter;

import java.util.List;

/** List adapter under its other name (see {@link BaseItemAdapter}). */
public abstract class BaseListAdapter<T, VH extends BaseViewHolder> extends BaseItemAdapter<T, VH> {
    public BaseListAdapter(List<T> data, int layoutResId) {
        super(data, layoutResId);
    }
}
