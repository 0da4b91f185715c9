/*
 * Both methods have default bodies that log under the tag DLNACastManager, so an implementer
 * overrides only the ones it needs.
 */
package cast;

import android.util.Log;

/**
 * The answer of a cast device to a play request; by default it is logged.
 */
public interface CastResultListener {
    default void onSuccess() {
        Log.d("DLNACastManager", "onSuccess: kotlin.Unit");
    }

    default void onFailure(String message) {
        Log.d("DLNACastManager", "onFailure: ".concat(message));
    }
}
