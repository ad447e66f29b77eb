package asn1;

/**
 * A UTF8String (universal tag 12), Unicode in UTF-8.
 */
public class DerUtf8String extends Asn1String {
    public DerUtf8String(String string) {
        super(string);
    }
}
