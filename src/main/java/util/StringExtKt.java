/*
 * Static helpers that build joined text from parts; callers append further parts to the returned
 * builder.
 */
package util;

/**
 * String joining helpers.
 */
public final class StringExtKt {
    private StringExtKt() {
    }

    /** The text followed by the separator, left open for the next part. */
    public static StringBuilder withSeparator(String text, String separator) {
        // For "7" and "," the builder holds "7," ready for the next part.
        StringBuilder builder = new StringBuilder();
        builder.append(text);
        builder.append(separator);
        return builder;
    }

    /** The head with the rest after it, e.g. "7" and ",3,5" give "7,3,5". */
    public static String prepend(String head, String rest) {
        return head + rest;
    }
}
