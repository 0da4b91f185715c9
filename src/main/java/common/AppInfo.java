/*
 * Static helpers that read the app's own version from the package manager, put text on the
 * clipboard and compare dotted version strings. Both version getters share packageInfo and turn
 * its null into "" or 0.
 */
package common;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

/**
 * The installed version, the clipboard, and version comparison.
 */
public final class AppInfo {
    private AppInfo() {
    }

    /** The installed version name, e.g. "1.2.0"; "" when it cannot be read. */
    public static String getVersionName(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    /** The installed version code; 0 when it cannot be read. */
    public static int getVersionCode(Context context) {
        PackageInfo info = packageInfo(context);
        if (info == null) {
            return 0;
        }
        // getLongVersionCode keeps versionCodeMajor in its upper 32 bits, and the int cast drops
        // them, so only the lower 32 bits come back; below API 28 the older int field is read.
        return Build.VERSION.SDK_INT >= 28 ? (int) info.getLongVersionCode() : info.versionCode;
    }

    /**
     * Null for a null context, or when the package manager does not know the app's own package
     * name.
     */
    private static PackageInfo packageInfo(Context context) {
        if (context == null) {
            return null;
        }
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    /** Puts the text on the clipboard. */
    public static void copyText(Context context, String text) {
        if (context == null || text == null) {
            return;
        }
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null) {
            clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
        }
    }

    /**
     * Another name for copyText.
     */
    public static void copyToClipboard(Context context, String text) {
        copyText(context, text);
    }

    /**
     * Compares two dotted versions part by part as numbers: positive when the first is newer,
     * negative when it is older, 0 when they are equal ("1.10" is newer than "1.9", "1.2" equals
     * "1.2.0"). A part that is not a number counts as 0.
     */
    public static int compareVersion(String first, String second) {
        // A null version counts as having no parts, so all its parts read 0: compareVersion(null,
        // "0") is 0 and compareVersion(null, "1") is -1.
        String[] a = first == null ? new String[0] : first.trim().split("\\.");
        String[] b = second == null ? new String[0] : second.trim().split("\\.");
        int length = Math.max(a.length, b.length);
        for (int i = 0; i < length; i++) {
            long x = i < a.length ? part(a[i]) : 0;
            long y = i < b.length ? part(b[i]) : 0;
            if (x != y) {
                // Returns at the first part that differs, e.g. "2.0" against "1.9.9" compares 2
                // with 1 and gives 1 without reading further.
                return x > y ? 1 : -1;
            }
        }
        return 0;
    }

    /**
     * Empty parts as in "1..2", and numbers too large for a long, also throw NumberFormatException
     * and so read as 0.
     */
    private static long part(String text) {
        try {
            return Long.parseLong(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
