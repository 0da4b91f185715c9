/*
 * Wraps Hawk so that every read and write first opens the store if needed, and both calls degrade
 * quietly while it cannot be opened. Values are stored with Hawk's encryption turned off.
 */
package kotlin.collections;

import com.orhanobut.hawk.Hawk;
import com.orhanobut.hawk.NoEncryption;
import com.priletec.shiguang.base.App;

/**
 * The app's key-value store (an app class; only its package is borrowed), kept in Hawk:
 * {@code get(default, key)} reads, {@code put(value, key)} writes.
 */
public final class PrefUtils {
    private PrefUtils() {
    }

    /** Makes sure the store is open; the application opens it at start, this covers earlier use. */
    public static synchronized void ensureOpen() {
        // The store stays closed while no application instance exists; then get returns the
        // default and put drops the value.
        if (!Hawk.isBuilt() && App.instance != null) {
            Hawk.init(App.instance).setEncryption(new NoEncryption()).build();
        }
    }

    /** The value stored under the key, or the default when none is stored. */
    public static Object get(Object defaultValue, String key) {
        ensureOpen();
        if (!Hawk.isBuilt()) {
            return defaultValue;
        }
        return Hawk.get(key, defaultValue);
    }

    /** Stores the value under the key; a null value removes the key. */
    public static void put(Object value, String key) {
        ensureOpen();
        if (!Hawk.isBuilt()) {
            return;
        }
        if (value == null) {
            Hawk.delete(key);
        } else {
            Hawk.put(key, value);
        }
    }
}
