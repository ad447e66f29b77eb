package asn1;

/**
 * A set encoded with a definite length.
 */
public class DerSet extends Asn1Set {
    public DerSet(Asn1Encodable[] elements) {
        super(elements);
    }
}
