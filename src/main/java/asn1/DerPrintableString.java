package asn1;

/**
 * A PrintableString (universal tag 19): letters, digits, space and a few punctuation marks.
 */
public class DerPrintableString extends Asn1String {
    public DerPrintableString(String string) {
        super(string);
    }
}
