package asn1;

/**
 * A T61String or TeletexString (universal tag 20), read byte for byte.
 */
public class DerT61String extends Asn1String {
    public DerT61String(String string) {
        super(string);
    }
}
