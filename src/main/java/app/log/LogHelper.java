/*
 * Static string joins and Log.d wrappers. debug and logWithPosition only forward to logValue, and
 * newBuilder only forwards to builderOf, so each pair behaves the same way.
 */
package app.log;

import android.util.Log;

/**
 * Text building and debug-log helpers.
 */
public final class LogHelper {
    private LogHelper() {
    }

    public static String append(String text, String part) {
        // Plain concatenation, so a null argument shows up as the text "null".
        return text + part;
    }

    public static String join(String text, String separator, String part) {
        return text + separator + part;
    }

    public static String concat(String first, String second) {
        return first + second;
    }

    public static String concat(String first, String second, String third) {
        return first + second + third;
    }

    /** Finishes the builder with two more parts. */
    public static String concat(StringBuilder builder, String second, String third) {
        // Appends to the builder that was passed in and returns its text, so that builder is
        // changed too.
        builder.append(second);
        builder.append(third);
        return builder.toString();
    }

    /** A builder holding the two parts, left open for more. */
    public static StringBuilder builderOf(String first, String second) {
        StringBuilder builder = new StringBuilder();
        builder.append(first);
        builder.append(second);
        return builder;
    }

    public static StringBuilder newBuilder(String first, String second) {
        return builderOf(first, second);
    }

    /** Logs the message followed by the value under the tag. */
    public static void logValue(int value, String message, String tag) {
        // The value comes right after the message with no separator: message "count " and value 3
        // log "count 3".
        Log.d(tag, message + value);
    }

    public static void debug(int value, String message, String tag) {
        logValue(value, message, tag);
    }

    public static void logWithPosition(int position, String message, String tag) {
        logValue(position, message, tag);
    }
}
