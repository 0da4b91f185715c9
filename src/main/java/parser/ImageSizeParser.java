/*
 * A single-method interface, so a lambda can serve as the confirm action.
 */
package parser;

/**
 * The confirm action of a two-button dialog (leave casting, clear the cache, retry a download,
 * open the VIP exchange ...): the dialog's positive button calls {@link #onConfirm()} on it.
 */
public interface ImageSizeParser {
    void onConfirm();
}
