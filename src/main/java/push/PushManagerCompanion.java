/*
 * Holds the constant log tag under which PushManager writes its registration results.
 */
package push;

/**
 * The static side of {@link PushManager}: its log tag.
 */
public final class PushManagerCompanion {
    public static final String TAG = "PushHelper";
}
