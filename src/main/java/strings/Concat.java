/*
 * String helpers that build the result with plain concatenation.
 */
package strings;

/**
 * Text joining helpers.
 */
public final class Concat {
    private Concat() {
    }

    public static String of(String first, String second, String third) {
        // A null part is concatenated as the text "null".
        return first + second + third;
    }

    /** Appends the two parts to the builder and returns the whole text. */
    public static String append(StringBuilder builder, String first, String second) {
        builder.append(first);
        builder.append(second);
        // The builder keeps whatever it held before and is changed in place, so the returned text
        // includes its earlier content.
        return builder.toString();
    }
}
