/*
 * Holds a ShortVodFragment reference in a single final field and has no behavior of its own.
 */
package app.ui;

/**
 * 持有 ShortVodFragment 引用
 */
public final class ShortVodOwnerHolder {
    public final ShortVodFragment fragment;

    public ShortVodOwnerHolder(ShortVodFragment fragment) {
        this.fragment = fragment;
    }
}
