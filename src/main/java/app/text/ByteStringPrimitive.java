package app.text;

import java.io.IOException;

/**
 * A primitive value made of a byte string and one leading byte, which knows how to encode itself.
 */
public abstract class ByteStringPrimitive {
    public final byte[] data;
    public final int leadingByte;

    public ByteStringPrimitive(byte[] data, int leadingByte) {
        this.data = data;
        this.leadingByte = leadingByte;
    }

    public abstract void encode(EncodingOutput out) throws IOException;

    // The number of bytes encode writes: tag, length field and content.
    public abstract int encodedLength();

    public abstract boolean isConstructed();
}
