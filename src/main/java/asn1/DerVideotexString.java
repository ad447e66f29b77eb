package asn1;

/**
 * A VideotexString (universal tag 21), read byte for byte.
 */
public class DerVideotexString extends Asn1String {
    public DerVideotexString(String string) {
        super(string);
    }
}
