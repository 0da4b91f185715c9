/*
 * An abstract one-argument function from any value to an Object.
 */
package functions;

/**
 * Turns a value into the text appended for it (the transform of kotlin.text.d_2.a).
 */
public abstract class CharSequenceMapper {
    public abstract Object invoke(Object value);
}
