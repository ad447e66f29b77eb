package asn1;

/**
 * Base of the ASN.1 character string types: the text, decoded by the type's character set.
 */
public abstract class Asn1String extends Asn1Primitive {
    private final String string;

    protected Asn1String(String string) {
        this.string = string;
    }

    public String getString() {
        return this.string;
    }

    @Override
    public String toString() {
        return this.string;
    }
}
