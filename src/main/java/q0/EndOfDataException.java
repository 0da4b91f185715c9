/*
 * An IOException with a fixed message, so callers that catch IOException also catch truncated
 * data.
 */
package q0;

import java.io.IOException;

/** Thrown by a {@link ByteReader} that reaches the end of the data in the middle of a read. */
public final class EndOfDataException extends IOException {
    public EndOfDataException() {
        super("Unexpectedly reached end of a file");
    }
}
