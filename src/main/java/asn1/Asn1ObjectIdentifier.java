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

    // Throws IllegalArgumentException for anything that is not an object identifier.
    public static Asn1ObjectIdentifier fromObject(Object obj) {
        if (obj instanceof Asn1ObjectIdentifier) {
            return (Asn1ObjectIdentifier) obj;
        }
        throw new IllegalArgumentException("Not an object identifier: " + obj);
    }

    @Override
    public String toString() {
        return this.identifier;
    }
}
