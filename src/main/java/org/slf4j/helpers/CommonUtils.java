/*
 * Static conversions and app-wide shortcuts. toInt and toLong turn any object into a number and
 * fall back to 0. formatAmount truncates to two decimals. The page hooks pass the name to
 * MobclickAgent and swallow its runtime failures. The position methods read and write Hawk, and
 * each Hawk call comes after PrefUtils.ensureOpen so the store is opened before it is used. No
 * method keeps state of its own beyond the stores it reaches.
 */
package org.slf4j.helpers;

import android.content.Context;
import android.text.TextUtils;

import com.orhanobut.hawk.Hawk;
import com.umeng.analytics.MobclickAgent;

import java.math.RoundingMode;
import java.text.DecimalFormat;

import callback.LoadCallback;
import kotlin.collections.PrefUtils;

/**
 * The app's small static helpers (an app class; only its package is borrowed): number parsing
 * and formatting, page statistics, the pop-up ad interval and the key-value cache of resume
 * positions.
 */
public final class CommonUtils {
    /**
     * Never instantiated; every member is static.
     */
    private CommonUtils() {
    }

    /** The value as an int: a number as it is, a text parsed; 0 when it is none. */
    public static int toInt(Object value) {
        // Number subclasses narrow directly: a Long above Integer.MAX_VALUE wraps, and a Double is
        // truncated toward zero.
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        if (value == null) {
            return 0;
        }
        String text = value.toString().trim();
        if (text.isEmpty()) {
            return 0;
        }
        try {
            // parseInt fails on "12.7" or "99999999999". The double fallback then casts, so "12.7"
            // gives 12, a value past int range saturates at Integer.MAX_VALUE or MIN_VALUE, and
            // "abc" fails both parses and gives 0.
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            try {
                return (int) Double.parseDouble(text);
            } catch (NumberFormatException e2) {
                return 0;
            }
        }
    }

    /** The value as a long: a number as it is, a text parsed; 0 when it is none. */
    public static long toLong(Object value) {
        if (value instanceof Number) {
            return ((Number) value).longValue();
        }
        if (value == null) {
            return 0L;
        }
        String text = value.toString().trim();
        if (text.isEmpty()) {
            return 0L;
        }
        try {
            // Same order as toInt: "9000000000" parses as a long directly, while "1.9" fails
            // Long.parseLong and becomes 1 through the double cast.
            return Long.parseLong(text);
        } catch (NumberFormatException e) {
            try {
                return (long) Double.parseDouble(text);
            } catch (NumberFormatException e2) {
                return 0L;
            }
        }
    }

    /** The amount with two decimals, cut (not rounded) after the second, e.g. 10.5 gives "10.50". */
    public static String formatAmount(double value) {
        // A new DecimalFormat is built on each call because DecimalFormat is not thread-safe. With
        // DOWN, 1.999 gives "1.99" and -1.999 gives "-1.99", toward zero. The decimal separator
        // follows the default locale.
        DecimalFormat format = new DecimalFormat("0.00");
        format.setRoundingMode(RoundingMode.DOWN);
        return format.format(value);
    }

    /** Page statistics: the page was entered. */
    public static void onPageStart(Context context, String pageName) {
        // The context parameter is unused; only the page name reaches MobclickAgent.
        try {
            MobclickAgent.onPageStart(pageName);
        } catch (RuntimeException e) {
            // Statistics never stop the page; before the SDK is set up it may refuse.
            e.printStackTrace();
        }
    }

    /** Page statistics: the page was left. */
    public static void onPageEnd(Context context, String pageName) {
        try {
            // Pairs with onPageStart under the same name; a failure is printed and dropped the
            // same way.
            MobclickAgent.onPageEnd(pageName);
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    /**
     * Whether the pop-up ad may show again: more than the configured interval (seconds, from the
     * init response) has passed since the last one was stored under "first_screen_interval".
     */
    public static boolean isAdIntervalOver() {
        // With nothing stored, last is 0 and the difference is the whole epoch time, so the result
        // is true. The long literal keeps the product in long arithmetic; with firstScreenInterval
        // 30 the interval is 30000 ms, so a value stored 20000 ms ago gives false and one stored
        // 30000 ms ago gives true.
        long last = (Long) PrefUtils.get(0L, "first_screen_interval");
        long interval = LoadCallback.firstScreenInterval * 1000L;
        return System.currentTimeMillis() - last >= interval;
    }

    /** The cached value under the key, or null. */
    public static Object getPosition(String key) {
        // A null or empty key returns null before the store is opened or touched.
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        PrefUtils.ensureOpen();
        return Hawk.get(key);
    }

    /** Caches the position under the key. */
    public static void putPosition(String key, long value) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        PrefUtils.ensureOpen();
        // Hawk.put receives the long boxed as a Long.
        Hawk.put(key, value);
    }

    /** Drops the cached value under the key. */
    public static void removePosition(String key) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        PrefUtils.ensureOpen();
        Hawk.delete(key);
    }
}
