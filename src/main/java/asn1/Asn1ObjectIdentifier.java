package asn1;

/**
 * An object identifier (universal tag 6), such as 1.2.840.113549.
 */
public class Asn1ObjectIdentifier extends Asn1Primitive {
    // The arcs in dotted form.
    public final String identifier;

    public Asn1ObjectIdentifier(String identifier) {
        this.identifier = identifier;
    }

    @Override
    public String toString() {
        return this.identifier;
    }
}
