package app.text;

import java.io.ByteArrayOutputStream;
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

    /**
     * The encoding as bytes, with definite lengths. "DER" writes the canonical form
     * (toCanonical); any other name ("DL") writes this value as it stands.
     */
    public byte[] getEncoded(String encoding) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        BodyEncoder value = "DER".equals(encoding) ? toCanonical() : this;
        value.writeTo(new EncoderOutput(bytes));
        return bytes.toByteArray();
    }
}
