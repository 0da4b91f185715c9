package compat;

/**
 * Marker type of the app's static helper holder kotlin.text.d_2; it declares nothing.
 */
public interface Listener {
}
