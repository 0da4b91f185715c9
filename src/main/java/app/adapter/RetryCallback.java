/*
 * BaseItemAdapter calls it at most once per page, guarded by its loading flag.
 */
package app.adapter;

/**
 * Load-more listener: called when the list has scrolled to its load-more footer, or when the
 * user taps the footer after a failed load.
 */
public interface RetryCallback {
    void onLoadMore();
}
