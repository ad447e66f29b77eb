package asn1;

/**
 * A VisibleString (universal tag 26): printable ASCII.
 */
public class DerVisibleString extends Asn1String {
    public DerVisibleString(String string) {
        super(string);
    }
}
