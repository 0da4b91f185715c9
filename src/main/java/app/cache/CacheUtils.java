/*
 * Gives the settings screen a formatted cache size by delegating to
 * app.util3.CacheUtils.formatCacheSize.
 */
package app.cache;

import com.priletec.shiguang.base.BaseActivity;

/**
 * The cache size shown in the settings.
 */
public final class CacheUtils {
    private CacheUtils() {
    }

    /** The size of the screen's internal and external cache folders, e.g. "1.25M". */
    public static String getCacheSize(BaseActivity activity) {
        return app.util3.CacheUtils.formatCacheSize(activity);
    }
}
