package asn1;

/**
 * An octet string encoded as constructed pieces; it holds the pieces joined.
 */
public class BerOctetString extends Asn1OctetString {
    public BerOctetString(byte[] octets) {
        super(octets);
    }
}
