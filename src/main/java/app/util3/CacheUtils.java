/*
 * Static helpers for files, caches, ranges and text: deletes and measures directory trees, formats
 * the combined internal and external cache size, computes the aligned last element that
 * IntProgression and CharProgression store, recognises MediaStore URIs, probes sqlite_master for a
 * table, and fills %s templates. Size and format methods catch their own exceptions and fall back
 * to partial or placeholder results.
 */
package app.util3;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Environment;

import com.priletec.shiguang.base.BaseActivity;

import java.io.File;
import java.math.BigDecimal;
import java.util.logging.Level;
import java.util.logging.Logger;

import kotlin.collections.h_2;

public abstract class CacheUtils implements ClosedRange {
    /********************递归删除文件********************/
    public static boolean deleteRecursively(File file) {
        // Children go first because File.delete fails on a non-empty directory; the first child
        // that cannot be deleted stops the walk with false and leaves the rest in place.
        if (file != null && file.isDirectory()) {
            String[] list = file.list();
            for (int i = 0; i < list.length; i++) {
                boolean success = deleteRecursively(new File(file, list[i]));
                if (!success) {
                    return false;
                }
            }
        }
        return file.delete();
    }

    /********************计算目录大小********************/
    public static long calculateSize(File file) {
        long size = 0;
        // A null listing, as for a plain file or an unreadable directory, lands in the catch and
        // returns what was summed so far; an unreadable subdirectory counts as 0 while its
        // siblings are still added.
        try {
            File[] fileList = file.listFiles();
            for (int i = 0; i < fileList.length; i++) {
                // 如果下面还有文件
                if (fileList[i].isDirectory()) {
                    size = size + calculateSize(fileList[i]);
                } else {
                    size = size + fileList[i].length();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }

    // 计算等差数列在区间内的最后一个元素
    public static final int getProgressionLastElement(int start, int end, int step) {
        // Aligns end down to the last value reachable from start: start 0, end 10, step 3 gives
        // endMod 1, startMod 0, difference 1, so 9 (0, 3, 6, 9).
        if (step > 0) {
            if (start < end) {
                int endMod = end % step;
                // Java's % keeps the dividend's sign, so a negative remainder is lifted into
                // 0..step-1: end -5 with step 3 gives -2, then 1.
                if (endMod < 0) {
                    endMod += step;
                }
                int startMod = start % step;
                if (startMod < 0) {
                    startMod += step;
                }
                // Only remainders are subtracted, never end - start, so the arithmetic stays in
                // range even with bounds near the int limits.
                int difference = (endMod - startMod) % step;
                end -= difference < 0 ? difference + step : difference;
            }
        } else {
            // In this branch step is not positive, so this test is true only for step 0.
            if (step >= 0) {
                throw new IllegalArgumentException("Step is zero.");
            }
            // Descending case, aligned upward: start 10, end 0, step -3 gives startMod 1, endMod
            // 0, difference 1, so 1 (10, 7, 4, 1).
            if (start > end) {
                int negatedStep = -step;
                int startMod = start % negatedStep;
                if (startMod < 0) {
                    startMod += negatedStep;
                }
                int endMod = end % negatedStep;
                if (endMod < 0) {
                    endMod += negatedStep;
                }
                int difference = (startMod - endMod) % negatedStep;
                end += difference < 0 ? difference + negatedStep : difference;
            }
        }
        // When the bounds already run against the step, as in start 1, end 0, step 1, end is
        // returned unchanged.
        return end;
    }

    /********************格式化应用缓存********************/
    public static String formatCacheSize(BaseActivity activity) {
        long cacheSize = calculateSize(activity.getCacheDir());
        // "mounted" is Environment.MEDIA_MOUNTED; otherwise only the internal cache is counted.
        if (Environment.getExternalStorageState().equals("mounted")) {
            cacheSize += calculateSize(activity.getExternalCacheDir());
        }
        // Each step divides by 1024 and returns at the first unit whose value is below 1; under
        // 1024 bytes the result is "0.00M".
        double d1 = cacheSize / 1024.0;
        if (d1 < 1) {
            return "0.00M";
        }
        double d2 = d1 / 1024;
        if (d2 < 1) {
            // Rounding mode 4 is BigDecimal.ROUND_HALF_UP: 1,572,864 bytes gives 1536 KB, then
            // 1.5, shown as "1.50M".
            return new BigDecimal(Double.toString(d1)).setScale(2, 4).toPlainString() + "KB";
        }
        double d3 = d2 / 1024;
        if (d3 < 1) {
            return new BigDecimal(Double.toString(d2)).setScale(2, 4).toPlainString() + "M";
        }
        double d4 = d3 / 1024;
        if (d4 < 1) {
            return new BigDecimal(Double.toString(d3)).setScale(2, 4).toPlainString() + "GB";
        }
        return new BigDecimal(d4).setScale(2, 4).toPlainString() + "TB";
    }

    public static boolean isMediaContentUri(Uri uri) {
        // True only for content URIs whose authority is exactly "media", the MediaStore provider.
        return uri != null && "content".equals(uri.getScheme()) && "media".equals(uri.getAuthority());
    }

    // 通过 sqlite_master 查询表是否存在
    public static boolean hasTable(SQLiteDatabase sqLiteDatabase, DateUtils dateUtils) {
        // getClass throws NullPointerException when dateUtils is null, before any database work.
        dateUtils.getClass();
        boolean tableExists = false;
        // A null or closed database skips the probe, so the method returns false.
        if (sqLiteDatabase != null && sqLiteDatabase.isOpen()) {
            Cursor cursor = null;
            try {
                cursor = sqLiteDatabase.rawQuery("SELECT COUNT(*) FROM sqlite_master WHERE type = ? AND name = ?", new String[]{"table", null});
                if (cursor.moveToFirst()) {
                    if (cursor.getInt(0) > 0) {
                        tableExists = true;
                    }
                }
            } catch (Exception e) {
                h_2.g(e);
            } finally {
                // The cursor is closed in finally so it is released even when the query throws.
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        if (!tableExists) {
            return false;
        }
        Cursor dataCursor = sqLiteDatabase.rawQuery("select * from ".concat(null), null);
        if (dataCursor == null) {
            return false;
        }
        try {
            throw null;
        } finally {
            dataCursor.close();
        }
    }

    public static String formatTemplate(String template, Object... args) {
        // Arguments are turned into strings in place, so an array passed directly is overwritten;
        // a null argument becomes "null".
        for (int i = 0; i < args.length; i++) {
            try {
                args[i] = args[i] != null ? args[i].toString() : "null";
            } catch (Exception e) {
                // The fallback name uses identityHashCode so no overridden hashCode or toString of
                // the failing object is called again.
                String objectToString = args[i].getClass().getName() + "@" + Integer.toHexString(System.identityHashCode(args[i]));
                Logger.getLogger("com.google.common.base.Strings").log(Level.WARNING, "Exception during lenientFormat for " + objectToString, e);
                args[i] = "<" + objectToString + " threw " + e.getClass().getName() + ">";
            }
        }
        // Capacity allows about 16 characters per argument on top of the template.
        StringBuilder stringBuilder = new StringBuilder(template.length() + args.length * 16);
        int i = 0;
        int templateStart = 0;
        while (i < args.length) {
            // Placeholders are filled left to right: "%s has %s" with one argument "a" gives "a
            // has %s".
            int placeholderStart = template.indexOf("%s", templateStart);
            if (placeholderStart == -1) {
                break;
            }
            stringBuilder.append(template, templateStart, placeholderStart);
            stringBuilder.append(args[i++]);
            templateStart = placeholderStart + 2;
        }
        stringBuilder.append(template, templateStart, template.length());
        // Arguments left over once the placeholders run out are listed in brackets: "x=%s" with 1
        // and 2 gives "x=1 [2]".
        if (i < args.length) {
            stringBuilder.append(" [");
            stringBuilder.append(args[i++]);
            for (; i < args.length; i++) {
                stringBuilder.append(", ");
                stringBuilder.append(args[i]);
            }
            stringBuilder.append(']');
        }
        return stringBuilder.toString();
    }

}
