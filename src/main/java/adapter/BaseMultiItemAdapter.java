/*
 * Adds no behavior of its own: BaseItemAdapter already picks the layout by item type, and
 * layoutResId serves any type never registered.
 */
package adapter;

import java.util.List;

/**
 * An adapter whose rows have several layouts: each item's type (its
 * {@link entity.MultiItemEntity#getItemType()}) picks the layout registered with
 * {@link #addItemType}.
 */
public abstract class BaseMultiItemAdapter<T, VH extends BaseViewHolder> extends BaseItemAdapter<T, VH> {
    public BaseMultiItemAdapter(List<T> data, int layoutResId) {
        super(data, layoutResId);
    }
}
