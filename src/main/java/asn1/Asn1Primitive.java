package asn1;

import java.io.IOException;

/**
 * An ASN.1 value in its own form, as read from an encoding.
 */
public abstract class Asn1Primitive implements Asn1Encodable {
    @Override
    public Asn1Primitive toAsn1Primitive() {
        return this;
    }

    // Reads the one BER or DER encoded value that data holds. Throws IOException when the encoding
    // is malformed, truncated, followed by more bytes, or of an unknown universal type.
    public static Asn1Primitive fromByteArray(byte[] data) throws IOException {
        Asn1Reader reader = new Asn1Reader(data);
        Asn1Primitive value = reader.readObject();
        if (reader.hasMore()) {
            throw new IOException("Extra data after the encoded object.");
        }
        return value;
    }
}
