package w0;

/**
 * A callback that holds a fragment for a later step; its toString names that fragment.
 */
public interface FragmentCallback {
}
