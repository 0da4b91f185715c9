/*
 * A singly linked node: next points to the entry that follows it.
 */
package app.media;

/**
 * One "name=value" entry of the description {@link BannerClickListener} builds in its kind 1
 * (a chain of entries, the first one empty).
 */
public class ValueHolder {
    public Object name;
    public Object value;
    public ValueHolder next;
}
