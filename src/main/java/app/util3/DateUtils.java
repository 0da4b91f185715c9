/*
 * Check and formatting helpers over epoch milliseconds or second counts: relative labels for just
 * now, minutes ago, hours ago and yesterday; fixed date patterns; and mm:ss durations. Several
 * overloads only delegate to formatTimestamp or formatDuration. Each call makes its own
 * SimpleDateFormat, so no formatter is shared between threads, and all output uses the default
 * time zone.
 */
package app.util3;

import com.google.common.base.Supplier;
import com.google.common.base.Suppliers;

import java.io.Serializable;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Date;

public abstract class DateUtils implements ClosedRange {
    public static Method cachedMethod;

    /********************判断变量是否有效********************/
    public static void checkState(boolean expression, String errorMessageTemplate) {
        // The message is used as given, with no placeholder substitution.
        if (!expression) {
            throw new IllegalStateException(errorMessageTemplate);
        }
    }

    /********************处理时间差********************/
    public static String formatRelativeDate(long time) {
        // 当前系统时间与给定时间的差（秒）
        long between = (System.currentTimeMillis() - time) / 1000;

        // 172800 seconds is two days. A time in the future gives a negative difference and falls
        // through to "刚刚"; 7,500 seconds gives 2 小时前 and 1,000 seconds gives 16 分钟前.
        if (between > 172800) {
            // 大于两天显示大体时间
            SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm");
            // Past two days the date is shown without the year, unlike formatRelativeDateTime.
            return format.format(new Date(time));
        } else if (between > 24 * 3600 && between <= 48 * 3600) {
            // 大于一天小于两天显示昨天
            return "昨天";
        } else if (between > 3600 && between <= 24 * 3600) {
            // 大于一小时小于一天显示多少小时前
            return (int) (between / 3600) + "小时前";
        } else if (between > 300 && between <= 3600) {
            // 大于五分小于一小时显示多少分钟前
            return (int) (between / 60) + "分钟前";
        } else if (between <= 300) {
            return "刚刚";
        }
        return null;
    }

    public static String formatRelativeDateTime(long timestamp) {
        long between = (System.currentTimeMillis() - timestamp) / 1000;  // 除以1000是为了转换成秒

        // Same thresholds as formatRelativeDate, but older times include the year.
        if (between > 172800) {
            // 大于两天显示具体时间
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            return sdf.format(new Date(timestamp));
        } else if (between <= 172800 && between > 24 * 3600) {
            return "昨天";
        } else if (between <= 24 * 3600 && between > 3600) {
            return (int) (between / 3600) + "小时前";
        } else if (between <= 3600 && between > 300) {
            return (int) (between / 60) + "分钟前";
        } else if (between <= 300) {
            return "刚刚";
        }
        return null;
    }

    public static String formatDateTime(long timestamp) {
        Date date = new Date(timestamp);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return sdf.format(date);
    }

    /********************处理时间格式********************/
    public static String formatDuration(int duration) {
        String result;
        // 5 gives "00:05" and 45 gives "00:45"; minutes are never folded into hours, so 3725 gives
        // "62:05".
        if (duration < 10) {
            result = "00:0" + duration;
        } else if (duration < 60) {
            result = "00:" + duration;
        } else {
            int m = duration / 60;
            int s = duration % 60;
            String sm = m < 10 ? "0" + m : String.valueOf(m);
            if (s < 10) {
                result = sm + ":0" + s;
            } else {
                result = sm + ":" + s;
            }
        }
        return result;
    }

    // 包装委托对象，已包装过的直接返回
    public static Supplier toSerializable(Supplier futureCall) {
        // get runs futureCall at most once and then keeps returning that first result.
        return Suppliers.memoize(futureCall);
    }

    /** The day of a time in milliseconds, e.g. "2024-05-01". */
    public static String formatDate(long timestamp) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(timestamp));
    }

    /** The full time of a time in milliseconds, e.g. "2024-05-01 08:30:15". */
    public static String formatTimestamp(long timestamp) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(timestamp));
    }

    /** A time in milliseconds, like {@link #formatTimestamp(long)}. */
    public static String formatTime(long timestamp) {
        return formatTimestamp(timestamp);
    }

    /** A length in seconds as "mm:ss", like {@link #formatDuration(int)}. */
    public static String formatTime(int seconds) {
        return formatDuration(seconds);
    }

    /**
     * Same output as formatDuration: 75 gives "01:15".
     */
    public static String formatSeconds(int seconds) {
        return formatDuration(seconds);
    }
}
