package asn1;

/**
 * A string of bytes (universal tag 4) encoded as one primitive piece.
 */
public class Asn1OctetString extends Asn1Primitive {
    private final byte[] octets;

    public Asn1OctetString(byte[] octets) {
        this.octets = octets;
    }

    // The value's own array, not a copy.
    public byte[] getOctets() {
        return this.octets;
    }
}
