/*
 * Reads a four-byte little-endian int from the wrapped stream, raising an unchecked exception at
 * end of stream or on I/O failure.
 */
package util;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;

/**
 * Reads little-endian binary values from a stream.
 */
public class StreamReader {
    public InputStream input;

    public StreamReader(InputStream input) {
        this.input = input;
    }

    public int readInt() {
        try {
            int b0 = this.input.read();
            int b1 = this.input.read();
            int b2 = this.input.read();
            int b3 = this.input.read();
            // read gives -1 at end of stream, so the OR is negative when any byte is missing.
            if ((b0 | b1 | b2 | b3) < 0) {
                throw new UncheckedIOException(new java.io.EOFException());
            }
            // Bytes 01 02 03 04 give 0x04030201.
            return b0 | (b1 << 8) | (b2 << 16) | (b3 << 24);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
