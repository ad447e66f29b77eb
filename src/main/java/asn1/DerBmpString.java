package asn1;

/**
 * A BMPString (universal tag 30), Unicode in UTF-16 big-endian.
 */
public class DerBmpString extends Asn1String {
    public DerBmpString(String string) {
        super(string);
    }
}
