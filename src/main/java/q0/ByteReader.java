package q0;

import java.io.IOException;

/** Big-endian reads from an image header, as the header parsers need them. */
public interface ByteReader {
    /** Two bytes as an unsigned 16-bit value. */
    int readUnsignedShort() throws IOException;

    /** One byte as 0..255; the end of the data throws {@link EndOfDataException}. */
    short readUnsignedByte() throws IOException;

    /** Skips up to total bytes and returns how many were skipped (0 for a negative count). */
    long skip(long total) throws IOException;
}
