package asn1;

/**
 * A GraphicString (universal tag 25), read byte for byte; an ObjectDescriptor (universal tag 7) is one too.
 */
public class DerGraphicString extends Asn1String {
    public DerGraphicString(String string) {
        super(string);
    }
}
