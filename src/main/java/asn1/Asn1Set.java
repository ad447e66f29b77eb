package asn1;

/**
 * An unordered collection of values (universal tag 17), kept in the order read.
 */
public class Asn1Set extends Asn1Primitive {
    public final Asn1Encodable[] elements;

    public Asn1Set(Asn1Encodable[] elements) {
        this.elements = elements;
    }
}
