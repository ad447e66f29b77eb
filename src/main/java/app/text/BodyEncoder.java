package app.text;

import java.io.IOException;

/**
 * An ASN.1 value that can write its DER encoding: identifier, length and contents.
 */
public abstract class BodyEncoder {
    /**
     * The form to encode: this value itself unless a subclass has a distinct canonical form.
     */
    public BodyEncoder toCanonical() {
        return this;
    }

    public abstract boolean isConstructed();

    /**
     * The length of the whole encoding, identifier and length octets included.
     */
    public abstract int getEncodedLength() throws IOException;

    public abstract void writeTo(EncoderOutput out) throws IOException;
}
