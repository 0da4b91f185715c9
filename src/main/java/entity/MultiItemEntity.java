/*
 * Lets each list item report the view type that picks its layout.
 */
package entity;

/**
 * An item of a multi-type list: its type picks the row layout registered with
 * {@code addItemType(type, layout)} on the adapter.
 */
public interface MultiItemEntity {
    int getItemType();
}
