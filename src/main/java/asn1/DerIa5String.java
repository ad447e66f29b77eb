package asn1;

/**
 * An IA5String (universal tag 22): ASCII.
 */
public class DerIa5String extends Asn1String {
    public DerIa5String(String string) {
        super(string);
    }
}
