package kotlin.text;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.WindowManager;

import cc.vod.film.R;

import java.io.IOException;
import java.io.Serializable;

import compat.Listener;

import functions.CharSequenceMapper;

/**
 * Utility functions
 */
public abstract class d_2 implements Listener {

    /**
     * Calculates the correct unsigned 16 bit value of an integer
     *
     * @param value The value to convert
     */
    public static int h(int value) {
        // Java's % keeps the dividend's sign, so negatives are shifted up. For example, -1 gives
        // 65535 and 70000 gives 4464.
        int v16 = value % 65536;
        return v16 < 0 ? v16 + 65536 : v16;
    }

    // Describes the frame that called the logging method: class, method and line.
    public static String g() {
        final StackTraceElement[] trace = new Throwable().getStackTrace();
        // Index 0 is this method and 1 is the logging method, so 2 is that method's caller.
        // Calling g() directly, or through a further wrapper, reports the wrong frame.
        final String callingMethod = trace[2].getMethodName();
        final String callingClass = trace[2].getClassName();
        int lineNumber = trace[2].getLineNumber();
        // The package is stripped from the class name, so "a.b.Foo" becomes "Foo".
        return callingClass.substring(callingClass.lastIndexOf('.') + 1) + ": " + callingMethod + "() [" + lineNumber + "] - ";
    }

    /**
     * Appends the value to the builder, applying the given <code>transform</code>
     * if it is not null.
     *
     * <p>Without a transform, a {@link CharSequence} or {@link Character} is appended as is,
     * any other value as its string value.
     *
     * @param value     The value
     * @param transform A function that is applied to a given value
     */
    public static void a(StringBuilder appendable, Object value, CharSequenceMapper transform) throws IOException {
        // The transform result is cast to CharSequence. A null value without a transform is
        // appended as "null".
        if (transform != null)
            appendable.append((CharSequence) transform.invoke(value));
        else if (value == null || value instanceof CharSequence)
            appendable.append((CharSequence) value);
        else if (value instanceof Character)
            appendable.append(((Character) value).charValue());
        else
            appendable.append(String.valueOf(value));
    }

    /**
     * Output a error message to Android log
     *
     * @param text The text
     */
    public static void b(Serializable text) {
        // Each call evaluates g() separately, once per tag, so both lines resolve the same caller
        // frame.
        Log.e("RootBeer", g() + text);
        Log.e("QLog", g() + text);
    }

    /**
     * Output a verbose message to Android log
     *
     * @param text The text
     */
    public static void i(String text) {
        Log.v("RootBeer", g() + text);

    }

    /**
     * Returns the first non-null of the two values
     *
     * @param first  The first value
     * @param second The second value
     */
    public static Object c(Object first, Object second) {
        if (first != null)
            return first;
        if (second != null)
            return second;
        // Only reached when both are null, so a non-null result is always returned otherwise.
        throw new NullPointerException("Both parameters are null");
    }

    /**
     * Get the avatar resource id
     *
     * @param avatar the avatar path
     * @return the id
     */
    public static int d(String avatar) {
        String suffix = "";
        // A null avatar throws NullPointerException here.
        if (avatar.contains("/static/avatar/")) {
            // split drops trailing empty strings, so "/static/avatar/" yields "avatar" as the last
            // segment and falls to the default icon.
            String[] split = avatar.split("/");
            if (split != null && split.length > 0) {
                suffix = split[split.length - 1];
            }
        }
        // Without the avatar path marker the whole input is matched. For "/static/avatar/7.png"
        // only "7.png" is used.
        String s = TextUtils.isEmpty(suffix) ? avatar : suffix;
        int avatarRes;
        // Every ".png" occurrence is removed, not just a trailing one.
        String validAvatar = s.contains(".png") ? s.replace(".png", "") : s;
        switch (validAvatar) {
            case "1":
                avatarRes = R.drawable.icon_avatar_1;
                break;
            case "2":
                avatarRes = R.drawable.icon_avatar_2;
                break;
            case "3":
                avatarRes = R.drawable.icon_avatar_3;
                break;
            case "4":
                avatarRes = R.drawable.icon_avatar_4;
                break;
            case "5":
                avatarRes = R.drawable.icon_avatar_5;
                break;
            case "6":
                avatarRes = R.drawable.icon_avatar_6;
                break;
            case "7":
                avatarRes = R.drawable.icon_avatar_7;
                break;
            case "8":
                avatarRes = R.drawable.icon_avatar_8;
                break;
            case "9":
                avatarRes = R.drawable.icon_avatar_9;
                break;
            case "10":
                avatarRes = R.drawable.icon_avatar_10;
                break;
            case "11":
                avatarRes = R.drawable.icon_avatar_11;
                break;
            case "12":
                avatarRes = R.drawable.icon_avatar_12;
                break;
            case "13":
                avatarRes = R.drawable.icon_avatar_13;
                break;
            case "14":
                avatarRes = R.drawable.icon_avatar_14;
                break;
            case "15":
                avatarRes = R.drawable.icon_avatar_15;
                break;
            case "16":
                avatarRes = R.drawable.icon_avatar_16;
                break;
            case "17":
                avatarRes = R.drawable.icon_avatar_17;
                break;
            case "18":
                avatarRes = R.drawable.icon_avatar_18;
                break;
            case "19":
                avatarRes = R.drawable.icon_avatar_19;
                break;
            case "20":
                avatarRes = R.drawable.icon_avatar_20;
                break;
            case "21":
                avatarRes = R.drawable.icon_avatar_21;
                break;
            case "22":
                avatarRes = R.drawable.icon_avatar_22;
                break;
            case "23":
                avatarRes = R.drawable.icon_avatar_23;
                break;
            case "24":
                avatarRes = R.drawable.icon_avatar_24;
                break;
            // Any name other than "1" to "24" maps to the default icon.
            default:
                avatarRes = R.drawable.icon_avatar_default;
                break;
        }

        return avatarRes;
    }

    public static int e(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(displayMetrics);
        // This is the full width of the default display in pixels.
        return displayMetrics.widthPixels;
    }

    public static double f(Activity activity) {
        //Setup Screen diagonal
        WindowManager wm = activity.getWindowManager();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(displayMetrics);
        // The int pixel count divided by float dpi gives inches. With 1080 px at 400 dpi and 1920
        // px at 400 dpi, the result is sqrt(2.7² + 4.8²) ≈ 5.51 inches.
        double x = Math.pow(displayMetrics.widthPixels / displayMetrics.xdpi, 2);
        double y = Math.pow(displayMetrics.heightPixels / displayMetrics.ydpi, 2);
        return Math.sqrt(x + y);
    }

}
